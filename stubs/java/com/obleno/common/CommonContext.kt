// Stand-in for the Obleno SDK's shared context holder (com.obleno.common.CommonContext), which is not in the tree.
package com.obleno.common

import android.content.Context
import com.obleno.common.analytics.AnalyticsCollectorForModules

/**
 * The contexts of the UI and playback processes, the analytics collector and the foreground state.
 */
object CommonContext {
    private var mainContext: Context? = null
    private var secondaryContext: Context? = null
    private var playbackIsInForeground = false
    private var uiIsInForeground = false

    /** The main process context, else the playback process one. */
    val context: Context?
        get() = mainContext ?: secondaryContext

    var analytics: AnalyticsCollectorForModules? = null
        private set

    val isInForeground: Boolean
        get() = playbackIsInForeground || uiIsInForeground

    val isPlaybackInForeground: Boolean
        get() = playbackIsInForeground

    val isUiInForeground: Boolean
        get() = uiIsInForeground

    fun setMainContext(context: Context?) {
        mainContext = context?.applicationContext ?: context
    }

    fun setSecondaryContext(context: Context?) {
        secondaryContext = context?.applicationContext ?: context
    }

    fun setAnalytics(analytics: AnalyticsCollectorForModules?) {
        this.analytics = analytics
    }

    fun setPlaybackIsInForeground(value: Boolean) {
        playbackIsInForeground = value
    }

    fun setUiIsInForeground(value: Boolean) {
        uiIsInForeground = value
    }
}
