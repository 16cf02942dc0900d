/*
 * Tracks process foreground state by observing the process-wide lifecycle. ON_START and ON_STOP
 * set a flag, push it into the state flow, then notify each weakly held listener. Events arrive
 * only after initialize. cleanup detaches the observer and drops every listener, and initialize
 * can attach it again afterwards. Because listeners are held weakly, a caller must keep its own
 * strong reference or it silently stops getting updates.
 */
package com.ad.core.multiprocess.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.ad.core.multiprocess.ProcessIpcModelInterface

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProcessIpcModel: ProcessIpcModelInterface {

    /**
     * CopyOnWriteArrayList lets the loops below remove entries while iterating, because each
     * forEach walks a snapshot.
     */
    internal var listenerList: CopyOnWriteArrayList<WeakReference<ProcessIpcModelInterface.Listener>> = CopyOnWriteArrayList()
    private var initialized = false
    private var inForeground = false
    /**
     * Property initializers run in order, so inForeground is still false here and the flow starts
     * at false.
     */
    private val mutableState = MutableStateFlow(isInForeground())

    override val state: StateFlow<Boolean>
        get() = mutableState

    internal val appLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // The flag is set first so that the flow and the listeners all read the new value
            // through isInForeground.
            inForeground = true
            mutableState.value = isInForeground()
            listenerList.forEach {
                it.get()?.onUpdateProcessState(isInForeground())
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            inForeground = false
            mutableState.value = isInForeground()
            listenerList.forEach {
                it.get()?.onUpdateProcessState(isInForeground())
            }
        }
    }

    internal fun removeStaleListeners() {
        // Clears out entries whose listener has been garbage-collected, so that addListener and
        // removeListener compare only live listeners.
        listenerList.forEach { iter ->
            if (iter.get() == null) {
                listenerList.remove(iter)
            }
        }
    }

    override fun addListener(listener: ProcessIpcModelInterface.Listener) {
        removeStaleListeners()
        listenerList.forEach { iter ->
            if (iter.get() == listener) {
                return
            }
        }
        listenerList.add(WeakReference(listener))
    }

    override fun cleanup() {
        if (!initialized) return
        initialized = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        listenerList.clear()
    }

    override fun initialize() {
        if (initialized) return // already initialized
        initialized = true
        ProcessLifecycleOwner.get().lifecycle.addObserver((appLifecycleObserver))
    }

    override fun isInForeground(): Boolean {
        return inForeground
    }

    override fun removeListener(listener: ProcessIpcModelInterface.Listener) {
        removeStaleListeners()
        listenerList.forEach {
            if (it.get() == listener) {
                listenerList.remove(it)
            }
        }
    }

}
