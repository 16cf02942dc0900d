/*
 * Holds a one-shot list of adapter positions, each with a threshold. The layout manager feeds a
 * scroll into this list on every prefetch pass. updatePrefetchPositions replaces the whole set.
 * collectAdjacentPrefetchPositions compares the set with the last visible child, then registers
 * and removes at most one position that lies within its threshold ahead. The distance hints keep
 * rising across passes until the next update.
 */
package ch.valneza.ringieradsdk.internal.utils.prefetch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.internal.misc.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PrefetchingLayoutImpl {

    private var currentAdapterPosition: Int = 0
    private var distance = 0
    private var prefetchPositions = CopyOnWriteArrayList<Int>() // positions in the adapter to prefetch.
    /**
     * Maps each adapter position to its threshold, which is how far past the last visible position
     * it may lie and still be prefetched.
     */
    private var prefetchRangeMap = ConcurrentHashMap<Int, Int>()
    private var isPrefetchActive = true
    fun updatePrefetchPositions(map: Map<List<Int>, List<Int>>) {
        prefetchPositions.clear()
        prefetchRangeMap.clear()
        // Restarts the distance hints given to the registry at 0 for the new set.
        distance = 0
        map.forEach { p ->
            prefetchPositions.addAll(p.key)
            // Each threshold list is read by index next to its key list, so it needs at least as
            // many entries. A repeated position keeps the later threshold in the map but appears
            // twice in the list.
            p.key.forEachIndexed { i, k ->
                prefetchRangeMap[k] = p.value[i]
            }

        }
        // With no thresholds, or only zeros, no position can ever be in range, so collection is
        // skipped.
        isPrefetchActive = prefetchRangeMap.any { it.value != 0 }
    }

    fun collectAdjacentPrefetchPositions(
        lm: RecyclerView.LayoutManager,
        dy: Int,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?,
    ) {
        if (
            isPrefetchActive
            && lm.childCount != 0
            && dy > 0
        ) {
            val lastVisibleChild: View? = lm.getChildAt(lm.childCount - 1)
            val lastVisibleItemPosition = if (lastVisibleChild!=null) lm.getPosition(lastVisibleChild) else 0
            // Only acts when the last visible position has changed since the previous pass, so
            // repeated callbacks at the same spot add nothing.
            if (prefetchPositions.isNotEmpty() && currentAdapterPosition != lastVisibleItemPosition) {
                currentAdapterPosition = lastVisibleItemPosition
                prefetchPositions.forEachIndexed { i,  p ->
                    if(p >= lastVisibleItemPosition + 1){
                        // Example: with the last visible position at 10, position 13 with
                        // threshold 3 passes because 13 <= 13. With threshold 2 it waits for a
                        // later pass.
                        if(p <= lastVisibleItemPosition + getPrefetchRangeForPosition(p)){
                            prefetchPositions.removeAt(i)
                            layoutPrefetchRegistry?.addPosition(p, distance++) // adjacent prefetch
                            if (getPrefetchRangeForPosition(p) > 2) {
                                Logger.d("Prefetch: Start loading ad for position = $p; current adapter position = $lastVisibleItemPosition; offset position = ${getPrefetchRangeForPosition(p)}.")
                            }
                            // Returns after the first match, so each pass registers and removes at
                            // most one position.
                            return
                        }
                    }

                }
            }
        }
    }

    private fun getPrefetchRangeForPosition(pos: Int): Int {
        return prefetchRangeMap[pos] ?: 0
    }
}
