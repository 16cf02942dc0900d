/*
 * Measures how much of an ad has actually played by comparing the player's media clock with
 * wall-clock uptime less time spent buffering. A recording segment opens with
 * startRecordingContinuousPlay and closes with stopRecordingContinuousPlay, which adds the media
 * time covered to playedTime. Buffering stretches between startBuffering and stopBuffering add to
 * bufferedTime. While monitoring is on, a main-thread Handler runs checkNow once a second. When
 * media time and wall time drift apart past a tolerance, the state is reset; otherwise the
 * listener gets the played time for its quartile checks.
 */
package com.obleno.obfuscated.events

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.obleno.common.AdPlayer
import java.lang.ref.WeakReference
import kotlin.math.abs

internal class ContinuousPlayTracker(private val player: AdPlayer?) {

    interface ContinuousPlayListener {
        fun checkCurrentAdQuartiles(playedTime: Double)
    }

    /**
     * Start points of the open segment; both are null when no segment is open, and the buffering
     * methods use that as their guard.
     */
    private var startMediaTime: Double? = null
    private var startWallTime: Double? = null
    /**
     * Uptime at which the current buffering stretch began; null when not buffering.
     */
    private var bufferStartTime: Double? = null
    /**
     * Media seconds summed over closed segments.
     */
    private var playedTime = 0.0
    private var bufferedTime = 0.0
    /**
     * Number of buffering stretches since the segment opened; each one widens the drift tolerance,
     * and it is cleared when the segment closes.
     */
    private var bufferCount = 0
    /**
     * Held weakly, so the tracker does not keep the listener alive.
     */
    private var continuousPlayListener: WeakReference<ContinuousPlayListener>? = null
    /**
     * Prevents the tick runnable from being posted twice.
     */
    private var isCheckingContinuousPlay = false

    /**
     * Uptime in seconds; uptimeMillis does not advance while the device is in deep sleep.
     */
    private val uptimeSeconds: Double
        get() = SystemClock.uptimeMillis() / 1000.0

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each check, so checks repeat every second until stopMonitoring removes
     * it.
     */
    private val discontinuityTickRunnable = object: Runnable {
        override fun run() {
            this@ContinuousPlayTracker.checkNow()
            this@ContinuousPlayTracker.handler.postDelayed(this, CHECK_INTERVAL_IN_MILLISECONDS.toLong())
        }
    }

    internal fun resetContinuousPlay() {
        this.startMediaTime = null
        this.startWallTime = null
        this.bufferStartTime = null
        this.playedTime = 0.0
        this.bufferedTime = 0.0
        this.bufferCount = 0
    }

    fun setContinousPlayListener(listener: ContinuousPlayListener) {
        this.continuousPlayListener = WeakReference(listener)
    }

    internal fun startBuffering() {
        if (this.startMediaTime != null || this.startWallTime != null) {
            // Only the first call of a stretch stamps its start and counts it; repeated calls are
            // ignored until stopBuffering.
            if (this.bufferStartTime == null) {
                this.bufferStartTime = this@ContinuousPlayTracker.uptimeSeconds
                this.bufferCount += 1
            }
        }
    }

    internal fun startMonitoring() {
        if (this.isCheckingContinuousPlay) return

        this@ContinuousPlayTracker.handler.postDelayed(
            this@ContinuousPlayTracker.discontinuityTickRunnable,
            CHECK_INTERVAL_IN_MILLISECONDS.toLong()
        )
        this.isCheckingContinuousPlay = true
    }

    /**
     * The offset moves both starting points back to credit time already played: a player at 12 s
     * with offset 2 starts media at 10 and wall time 2 s earlier. Without a player, media time
     * counts from 0. Calls are ignored while a segment is open.
     */
    internal fun startRecordingContinuousPlay(offset: Double = 0.0) {
        if (this.startMediaTime == null && this.startWallTime == null) {
            if (this.player != null) {
                this.startMediaTime = this.player.currentTime - offset
                this.startWallTime = this@ContinuousPlayTracker.uptimeSeconds - offset
            } else {
                this.startMediaTime = 0.0
                this.startWallTime = this@ContinuousPlayTracker.uptimeSeconds
            }
        }
    }

    internal fun stopBuffering() {
        if (this.startMediaTime != null || this.startWallTime != null) {
            if (this.bufferStartTime != null) {
                this.bufferedTime += this@ContinuousPlayTracker.uptimeSeconds - this.bufferStartTime!!
                this.bufferStartTime = null
            }
        }
    }

    internal fun stopMonitoring() {
        if (!this.isCheckingContinuousPlay) return

        this@ContinuousPlayTracker.handler.removeCallbacks(this@ContinuousPlayTracker.discontinuityTickRunnable)
        this.isCheckingContinuousPlay = false
    }

    internal fun stopRecordingContinuousPlay() {
        if (this.startMediaTime != null && this.startWallTime != null) {
            val startMediaTime = this.startMediaTime!!
            // Without a player the segment adds no played time.
            val endMediaTime = player?.currentTime ?: startMediaTime
            this.playedTime += (endMediaTime - startMediaTime)
            this.startMediaTime = null
            this.startWallTime = null
            this.bufferCount = 0
        }
    }

    /**
     * Returns the wall-clock play time less buffering, or 0.0 after a reset.
     */
    internal fun checkNow(): Double {
        val startMediaTime = this.startMediaTime
        val endMedia = player?.currentTime

        val startWallTime = this.startWallTime
        val bufferingStartTime = this.bufferStartTime

        val endWallTime = this@ContinuousPlayTracker.uptimeSeconds

        var bufferingPeriod = this.bufferedTime
        var playPeriod = this.playedTime

        if (startWallTime != null) {
            // Play and buffering totals also include the still-open segment and any unfinished
            // buffering stretch.
            playPeriod += (endWallTime - startWallTime)
            if (bufferingStartTime != null) {
                bufferingPeriod += (endWallTime - bufferingStartTime)
            }
        }

        if (startMediaTime != null && endMedia != null) {
            val actualPlayedTime = this.playedTime + (endMedia - startMediaTime)
            val reportedPlayedTime = playPeriod - bufferingPeriod

            // For 10 s of media progress against 12 s of wall time with one 1.5 s buffering
            // stretch, reported time is 10.5 and drift is -0.5, within the 0.75 threshold.
            val drift = actualPlayedTime - reportedPlayedTime

            // Each buffering period widens the tolerated gap between media time and wall-clock time
            val deviationThreshold = this.bufferCount * BUFFERING_DRIFT_TOLERATION_IN_S + MAXIMUM_TRACKER_DISCONTINUITY_IN_S
            if (abs(drift) > deviationThreshold) {
                // On excess drift every counter restarts, and if the player is still playing a new
                // segment opens from the current time.
                this.resetContinuousPlay()
                if (player?.status() == AdPlayer.Status.PLAYING) {
                    this.startRecordingContinuousPlay()
                }
                return 0.0
            } else {
                // The listener receives the media-based time, while the caller receives the
                // wall-based figure.
                this.continuousPlayListener?.get()?.checkCurrentAdQuartiles(actualPlayedTime)
                return reportedPlayedTime
            }
        } else {
            // Reached when no segment is open or there is no player; with no player, recording
            // does not restart.
            this.resetContinuousPlay()
            if (player?.status() == AdPlayer.Status.PLAYING) {
                this.startRecordingContinuousPlay()
            }
            return 0.0
        }
    }

    companion object {
        /**
         * Check period; the drift tolerance is 0.7 s plus 0.05 s for each buffering stretch.
         */
        private const val CHECK_INTERVAL_IN_MILLISECONDS = 1000.0
        private const val BUFFERING_DRIFT_TOLERATION_IN_S = 0.05
        private const val MAXIMUM_TRACKER_DISCONTINUITY_IN_S = 0.7
    }
}
