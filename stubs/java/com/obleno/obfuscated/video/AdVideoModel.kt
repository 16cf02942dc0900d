// Stand-in for the Obleno SDK's per-view ad video model (com.obleno.obfuscated.video), which is not in the tree; it plays no video.
package com.obleno.obfuscated.video

import android.view.MotionEvent
import android.view.Surface
import com.ad.core.video.internal.AdVideoModelInterface
import com.obleno.common.video.AdVideoState

/** Keeps the surface and state of one video view and reports start and cleanup to its listener. */
class AdVideoModel(val videoViewId: Int) {
    var listener: AdVideoModelInterface.Listener? = null
    var surface: Surface? = null
        private set
    var adVideoState: AdVideoState? = null
        private set

    fun initializeModel() {
        listener?.onInitializationFinished(videoViewId)
    }

    fun cleanupModel() {
        surface = null
        listener?.onCleanupFinished(videoViewId)
    }

    fun setSurface(surface: Surface) {
        this.surface = surface
    }

    fun clearSurface() {
        surface = null
    }

    /** No ad plays, so there are no click trackings to fire. */
    fun fireClickTrackingUrls() {}

    fun setAdVideoState(state: AdVideoState) {
        adVideoState = state
    }

    fun notifyMotionEventUp(event: MotionEvent) {}
}
