/*
 * Keeps a process-wide registry of live ad video views by id and forwards their UI events to
 * registered listeners. Views register themselves under their videoViewId, and getVideoView turns
 * an id back into the view while it is still reachable. Both views and listeners are held only
 * through weak references, so this object keeps neither alive. Cleared listener references are
 * pruned whenever a listener is added or removed. Each did* method passes one event, in
 * registration order, to each listener still reachable.
 */
package com.ad.core.video

import android.view.View
import com.obleno.common.video.AdVideoState
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AdVideoUIManager {

    interface VideoUiListener {
        fun onSetSurface(view: View, adVideoView: AdVideoView)
        fun onVideoClickThrough(videoViewId: Int)
        fun onVideoStateChanged(videoViewId: Int, newState: AdVideoState)
        fun onRegisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction)
        fun onUnregisterAllFriendlyObstruction(videoViewId: Int)
        fun onUnregisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction)
    }

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners while an event is
     * being dispatched without a ConcurrentModificationException.
     */
    internal val listenerList = CopyOnWriteArrayList<WeakReference<VideoUiListener>>() // Allows for concurrency
    /**
     * One entry per id: registering a second view with the same videoViewId replaces the first.
     */
    internal val videoViewIdToVideoViewMapping: MutableMap<Int, WeakReference<AdVideoView>> = LinkedHashMap()

    internal fun registerVideoView(adVideoView: AdVideoView) {
        videoViewIdToVideoViewMapping[adVideoView.videoViewId] = WeakReference(adVideoView)
    }

    internal fun unregisterVideoView(adVideoView: AdVideoView) {
        // Removal is by id alone, so this also drops a different view that later registered under
        // the same id.
        videoViewIdToVideoViewMapping.remove(adVideoView.videoViewId)
    }

    fun getVideoView(videoViewId: Int): AdVideoView? {
        val adVideoView = videoViewIdToVideoViewMapping[videoViewId]
        // Null both for an id never registered and for a view already garbage-collected but not
        // unregistered.
        val videoView = adVideoView?.get()
        return videoView
    }

    private fun removeClearedListeners() {
        val iter = listenerList.iterator()
        while (iter.hasNext()) {
            val next = iter.next()
            if (next.get() == null) {
                // Removal goes through the list because this list's iterators reject remove(); the
                // snapshot iterator keeps going unaffected.
                listenerList.remove(next)
            }
        }
    }

    // Listeners are held through weak references
    fun addListener(listener: VideoUiListener) {
        removeClearedListeners()
        for (listenerNsRef in listenerList) {
            // Listener is already added
            val existingListener = listenerNsRef.get()
            // A cleared reference yields null and never matches, so each listener is stored at
            // most once.
            if (existingListener == listener) return
        }
        listenerList.add(WeakReference(listener))
    }

    fun removeListener(listener: VideoUiListener) {
        removeClearedListeners()
        val iter = listenerList.iterator()
        while (iter.hasNext()) {
            val next = iter.next()
            if (next.get() == listener) {
                listenerList.remove(next)
            }
        }
    }

    internal fun didSetSurface(view: View, adVideoView: AdVideoView) {
        for (listener in listenerList) {
            // References cleared since the last pruning are skipped here rather than removed.
            listener.get()?.onSetSurface(view, adVideoView)
        }
    }

    internal fun didPerformVideoClickThrough(videoViewId: Int) {
        for (listener in listenerList) {
            listener.get()?.onVideoClickThrough(videoViewId)
        }
    }

    internal fun didChangeVideoState(videoViewId: Int, newState: AdVideoState) {
        for (listener in listenerList) {
            listener.get()?.onVideoStateChanged(videoViewId, newState)
        }
    }

    internal fun didRegisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        for (listener in listenerList) {
            listener.get()?.onRegisterFriendlyObstruction(videoViewId, friendlyObstruction)
        }
    }

    internal fun didUnregisterAllFriendlyObstruction(videoViewId: Int) {
        for (listener in listenerList) {
            listener.get()?.onUnregisterAllFriendlyObstruction(videoViewId)
        }
    }

    internal fun didUnregisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        for (listener in listenerList) {
            listener.get()?.onUnregisterFriendlyObstruction(videoViewId, friendlyObstruction)
        }
    }

    internal fun cleanup() {
        // Afterwards getVideoView returns null for every id and events reach no one until
        // listeners are added again.
        videoViewIdToVideoViewMapping.clear()
        listenerList.clear()
    }
}
