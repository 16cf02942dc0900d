/*
 * Declares per-view position counters kept by category and placement, where zero means no counter
 * is set.
 */
package ch.valneza.ringieradsdk.internal.utils.pos

interface PosCounterManager {
    companion object {
        const val DEFAULT_POS_COUNTER_VALUE = 0
    }
    fun initView(viewId: String)
    fun increasePosCounter(placement: String, category: String, bannerLastPosition: Int): Int
    fun getPosCounterForPlacement(placement: String?, category: String?): Int
}
