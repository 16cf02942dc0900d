/*
 * Contract for tracking process foreground state, published both as a state flow and through
 * registered listener callbacks.
 */
package com.ad.core.multiprocess

import kotlinx.coroutines.flow.StateFlow

interface ProcessIpcModelInterface {

    val state : StateFlow<Boolean>

    interface Listener {
        fun onUpdateProcessState(newForegroundState: Boolean)
    }

    fun initialize()
    fun isInForeground(): Boolean
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun cleanup()

}
