/*
 * Linear layout manager, vertical and not reversed by default, that adds one-shot prefetch of
 * chosen adapter positions to the standard adjacent prefetch. All of that state lives in its own
 * PrefetchingLayoutImpl. updatePrefetchPositions fills it, and every
 * collectAdjacentPrefetchPositions pass reads it.
 */
package ch.valneza.ringieradsdk.internal.utils.prefetch

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [LinearLayoutManager] which implements [PrefetchingLayoutManager].
 */
open class PrefetchingLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout), PrefetchingLayoutManager {

    private val prefetchingLayoutImpl = PrefetchingLayoutImpl()

    init {
        // Without item prefetch enabled, RecyclerView would never ask for adjacent positions, and
        // the extra positions would never be registered.
        isItemPrefetchEnabled = true
    }

    override fun updatePrefetchPositions(positions: List<Int>, threshold: List<Int>) {
        // Wraps one pair of positions and thresholds into a one-entry map. Like the map form, this
        // replaces every earlier prefetch setting.
        updatePrefetchPositions(mapOf(positions to threshold))
    }

    override fun updatePrefetchPositions(map: Map<List<Int>, List<Int>>) {
        prefetchingLayoutImpl.updatePrefetchPositions(map)
    }

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State?,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?,
    ) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        // The default adjacent positions are registered first. The extra position, if there is
        // one, follows, and only when dy is positive.
        prefetchingLayoutImpl.collectAdjacentPrefetchPositions(this, dy, layoutPrefetchRegistry)
    }
}
