/*
 * Keeps a separate counter for each placement, grouped by category and then by view id, inside one
 * nested map. The active view id picks which group increasePosCounter changes and
 * getPosCounterForPlacement reads. Switching views with initView does not erase the counters of
 * earlier views.
 */
package ch.valneza.ringieradsdk.internal.utils.pos

import ch.valneza.ringieradsdk.internal.utils.pos.PosCounterManager.Companion.DEFAULT_POS_COUNTER_VALUE
import java.util.UUID

class PosCounterManagerImpl : PosCounterManager {
    /**
     * Starts as a random UUID, so the counters have their own scope until initView is called.
     * Setting an earlier id again picks its counters up where they stopped.
     */
    private var viewId: String = UUID.randomUUID().toString()
    private var positions: MutableMap<String, MutableMap<String, MutableMap<String, Int>>> =
        mutableMapOf()

    override fun initView(viewId: String) {
        this.viewId = viewId
    }

    override fun increasePosCounter(placement: String, category: String, bannerLastPosition: Int): Int {
        var posCounterValue = DEFAULT_POS_COUNTER_VALUE
        // A nonzero last position is returned as it is and is not stored, so the counter does not
        // move.
        if (bannerLastPosition != DEFAULT_POS_COUNTER_VALUE) {
            return bannerLastPosition
        }
        val viewGroupMap = positions[viewId] ?: mutableMapOf()
        val categoryMap = viewGroupMap[category] ?: mutableMapOf()
        categoryMap[placement]?.let {
            posCounterValue = it
        }
        // The first call for a placement gives 1, the next gives 2, and so on.
        posCounterValue++
        categoryMap[placement] = posCounterValue
        viewGroupMap[category] = categoryMap
        positions[viewId] = viewGroupMap
        return posCounterValue
    }

    override fun getPosCounterForPlacement(placement: String?, category: String?): Int {
        var posCounterValue = DEFAULT_POS_COUNTER_VALUE
        positions[viewId]
            ?.get(category)
            ?.get(placement)
            ?.let {
                posCounterValue = it
            }
        return posCounterValue
    }
}
