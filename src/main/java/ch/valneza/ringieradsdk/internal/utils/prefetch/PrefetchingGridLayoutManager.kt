/*
 * Grid layout manager that adds chosen adapter positions to RecyclerView's normal adjacent
 * prefetch. Positions and thresholds given to updatePrefetchPositions are kept in a private
 * PrefetchingLayoutImpl. On each prefetch pass, that helper may add one extra position after the
 * grid's own positions.
 */
package ch.valneza.ringieradsdk.internal.utils.prefetch

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [GridLayoutManager] which implements [PrefetchingLayoutManager].
 */
open class PrefetchingGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount), PrefetchingLayoutManager {

    private val prefetchingLayoutImpl = PrefetchingLayoutImpl()

    init {
        // Item prefetch has to be on, or RecyclerView never calls
        // collectAdjacentPrefetchPositions.
        isItemPrefetchEnabled = true
    }

    override fun updatePrefetchPositions(positions: List<Int>, threshold: List<Int>) {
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
        // Runs after the grid's default positions are registered. Only dy is passed on, so only a
        // positive vertical scroll can add an extra position.
        prefetchingLayoutImpl.collectAdjacentPrefetchPositions(this, dy, layoutPrefetchRegistry)
    }
}
