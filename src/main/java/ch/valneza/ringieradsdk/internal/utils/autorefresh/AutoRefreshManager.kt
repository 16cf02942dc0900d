/*
 * Schedules delayed reloads on the main thread and caps how many of them fire. handleAutoRefresh
 * builds one Runnable, stores it and posts it once after autoRefreshTime milliseconds. The
 * Runnable does not post itself again, so each call schedules at most one run. onPauseOrOnDestroy
 * cancels the pending run and drops the handler, and onResume builds a new handler and posts the
 * stored Runnable again.
 */
package ch.valneza.ringieradsdk.internal.utils.autorefresh

import android.os.Handler
import android.os.Looper
import ch.valneza.ringieradsdk.internal.misc.Logger

internal class AutoRefreshManager(
    private val autoRefreshTime: Int,
    private val autoRefreshMaxCount: Int,
) {
    private var refreshCount = 0
    private var runnable: Runnable? = null
    private var mainHandler: Handler? = null

    init {
        mainHandler = Handler(Looper.getMainLooper())
        when (this.autoRefreshMaxCount) {
            -1 -> Logger.e("Auto-refresh manager: Auto-refresh disabled, because the parameters are disabled in the config")
            else -> Logger.e("Auto-refresh manager: Auto-refresh interval = ${this.autoRefreshTime / 1000} seconds. Refreshing count = ${this.autoRefreshMaxCount}")
        }
    }

    /**
     * A zero count, a zero interval or a count of -1 turns refresh off. Otherwise it returns true
     * while fewer than autoRefreshMaxCount runs have fired: with a max of 3 it turns false once
     * the third run has counted.
     */
    fun wilLRefresh(): Boolean = when {
        autoRefreshMaxCount == 0 || autoRefreshTime == 0 || autoRefreshMaxCount == -1 -> false
        refreshCount < autoRefreshMaxCount -> true
        else -> false
    }

    fun handleAutoRefresh(listener: () -> Unit) {
        when {
            autoRefreshMaxCount == 0 || autoRefreshTime == 0 || autoRefreshMaxCount == -1 -> return
            else -> {
                // With a max of 3, the runs count 1, 2 and 3, and the listener fires each time. A
                // run after that only cancels itself and drops the handler, so nothing more is
                // posted until onResume.
                runnable = Runnable {
                    if (refreshCount < autoRefreshMaxCount) {
                        refreshCount += 1
                        if (refreshCount == autoRefreshMaxCount) {
                            Logger.d("Auto-refresh last loading. Refresh count = $refreshCount. Max refresh count = $autoRefreshMaxCount")
                        } else {
                            Logger.d("Auto-refresh continues. Refresh count = $refreshCount. Max refresh count = $autoRefreshMaxCount")
                        }
                        listener()
                    } else {
                        Logger.d("Auto-refresh stopped. Refresh count = $refreshCount. Max refresh count = $autoRefreshMaxCount")
                        runnable?.let {
                            mainHandler?.removeCallbacks(it)
                        }
                        mainHandler = null
                    }
                }
            }
        }
        // When mainHandler is null after onPauseOrOnDestroy or the stopped branch, nothing is
        // posted here.
        runnable?.let {
            mainHandler?.postDelayed(it, autoRefreshTime.toLong())
        }
    }

    fun onPauseOrOnDestroy() {
        runnable?.let {
            mainHandler?.removeCallbacks(it)
        }
        mainHandler = null
    }

    fun onResume() {
        // A new handler is needed because onPauseOrOnDestroy set it to null. The stored Runnable
        // is posted with the full delay, not the time that was left.
        mainHandler = Handler(Looper.getMainLooper())
        runnable?.let {
            mainHandler?.postDelayed(it, autoRefreshTime.toLong())
        }
    }
}
