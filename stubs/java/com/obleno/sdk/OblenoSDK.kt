// Stand-in for the Obleno audio-ad SDK entry point (com.obleno.sdk), which is not in the tree and not served.
package com.obleno.sdk

import android.app.Application
import com.ad.core.AdSDK

/**
 * Keeps the configuration and starts the ad core with the application context.
 */
object OblenoSDK {
    var config: OblenoSDKConfig? = null
        private set

    fun initialize(application: Application, config: OblenoSDKConfig) {
        this.config = config
        AdSDK.initialize(application)
    }
}

/**
 * The installation id and the name under which the app is known to the ad backend.
 */
data class OblenoSDKConfig(val installationId: String, val name: String)
