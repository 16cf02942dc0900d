// Stand-in for the Obleno core's playback-process manager (com.obleno.core.OblenoCoreManagerSecondProcess), which is not in the tree.
package com.obleno.core

object OblenoCoreManagerSecondProcess {
    var isInitialized = false
        private set

    fun initialize() {
        isInitialized = true
    }

    fun cleanup() {
        isInitialized = false
    }
}
