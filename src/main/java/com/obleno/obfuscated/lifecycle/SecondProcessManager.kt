/*
 * Uses a flag to guard one-time setup and teardown of the second-process components, so a repeated
 * initialize or cleanup does nothing until the opposite call runs.
 */
package com.obleno.obfuscated.lifecycle

import android.content.Context

import com.ad.core.AdSDKSecondProcess
import com.obleno.core.OblenoCoreManagerSecondProcess

object SecondProcessManager {
    private var initialized = false

    fun initialize(context: Context) {
        if (initialized) return
        initialized = true

        AdSDKSecondProcess.initialize(context)
        OblenoCoreManagerSecondProcess.initialize()
    }

    fun cleanup() {
        if (!initialized) return
        initialized = false

        // Teardown runs in reverse of the initialize order.
        OblenoCoreManagerSecondProcess.cleanup()
        AdSDKSecondProcess.cleanup()
    }
}
