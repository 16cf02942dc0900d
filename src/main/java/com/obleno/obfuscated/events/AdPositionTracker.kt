/*
 * Keeps a list of ad playback positions, starting from the defaults and extended with progress
 * points taken from the ad's PROGRESS tracking events, and reports which entries have been passed.
 * Entries are reached either by a named position through newPositionReached or by play-head time
 * through playHeadChanged. Both advance the same lastReachedIndex, which only moves forward, and
 * return the slice of entries passed since the previous report. cleanup restores the defaults and
 * the starting index.
 */
package com.obleno.obfuscated.events

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.module.AdDataForModules

internal class AdPositionTracker {

    private var positions = AdEvent.Type.Position.defaultPositions()
    /**
     * -1 means nothing has been reached yet; otherwise it is the index of the last reported entry
     * in positions.
     */
    private var lastReachedIndex = -1

    internal fun addProgressPositions(ad: AdDataForModules, duration: Double) {
        val progressTrackingEvents = ad.trackingEvents(Tracking.EventType.PROGRESS, Tracking.MetricType.LINEAR_AD_METRIC)

        if (progressTrackingEvents.isEmpty()) return

        val progressPositions = progressTrackingEvents.map {
            // Time offsets become a fraction of the duration, so 15 s in a 30 s ad gives 0.5, and
            // are dropped when the duration is not positive; percent offsets are divided by 100,
            // so 25 gives 0.25.
            when (val offset = it.offsetType()) {
                is Tracking.OffsetType.Time -> {
                    if (duration > 0) {
                        AdEvent.Type.Position.Progress(offset.value / duration)
                    } else {
                        null
                    }
                }
                is Tracking.OffsetType.Percent -> AdEvent.Type.Position.Progress(offset.value / 100.0)
                else -> null
            }
        }.filterNotNull()
        .filter {
            // Fractions outside 0..1 are discarded, for example a 40 s offset in a 30 s ad, which
            // gives about 1.33.
            when (it) {
                is AdEvent.Type.Position.Progress -> it.position in (0.0..1.0)
                else -> true
            }
        }

        // The list is re-sorted with PositionComparator; the forward scans below treat list order
        // as firing order.
        this.positions = (this.positions + progressPositions).sortedWith(PositionComparator())
    }

    internal fun cleanup() {
        this.positions = AdEvent.Type.Position.defaultPositions()
        this.lastReachedIndex = -1
    }

    internal fun newPositionReached(newPosition: AdEvent.Type.Position): List<AdEvent.Type.Position>? {
        val newPositionIndex = this.positions.indexOfFirst { it == newPosition }
        // A position that is not in the list, or that sits at or behind the last reached index,
        // yields null.
        if (newPositionIndex != -1 && this.lastReachedIndex < newPositionIndex) {
            val oldReachedIndex = this.lastReachedIndex
            this.lastReachedIndex = newPositionIndex
            // Skipped entries are returned along with the new one: with the last index at 1 and
            // the new index at 4, entries 2 to 4 come back.
            return this.positions.subList(oldReachedIndex + 1, newPositionIndex + 1)
        } else {
            return null
        }
    }

    internal fun playHeadChanged(newPlayHead: Double): List<AdEvent.Type.Position>? {
        // Returns null early when the play head has not moved past the firing point of the last
        // reached entry.
        if (this.lastReachedIndex >= 0 && newPlayHead <= this.positions[this.lastReachedIndex].whenToFire()) return null

        val oldReachedIndex = this.lastReachedIndex
        // Advances over every following entry whose firing point is at or before the play head; a
        // play head of 0.5 against next entries firing at 0.25, 0.5 and 0.75 advances two steps
        // and returns those two.
        while (this.lastReachedIndex + 1 < this.positions.size && this.positions[this.lastReachedIndex + 1].whenToFire() <= newPlayHead) {
            this.lastReachedIndex += 1
        }

        return if (oldReachedIndex != this.lastReachedIndex) {
            this.positions.subList(oldReachedIndex + 1, this.lastReachedIndex + 1)
        } else {
            null
        }
    }

}
