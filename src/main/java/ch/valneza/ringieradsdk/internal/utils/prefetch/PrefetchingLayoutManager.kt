package ch.valneza.ringieradsdk.internal.utils.prefetch

/**
 * Interface which allows to update list of items positions for prefetch.
 */
interface PrefetchingLayoutManager {

    /**
     * threshold[i] is the prefetch range for positions[i].
     */
    fun updatePrefetchPositions(positions: List<Int>, threshold: List<Int>)

    /**
     * Each call replaces all positions set before.
     */
    fun updatePrefetchPositions(map: Map<List<Int>, List<Int>>)

}
