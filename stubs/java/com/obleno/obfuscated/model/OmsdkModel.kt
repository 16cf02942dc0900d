// Stand-in for the Obleno SDK's Open Measurement model (com.obleno.obfuscated.model), which is not in the tree; no OM SDK runs, it keeps the session state only.
package com.obleno.obfuscated.model

import android.content.Context
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.Verification
import com.obleno.obfuscated.scripts.ValidationScripts
import com.obleno.omsdk.plugin.internal.OmsdkModelInterface
import java.util.concurrent.CopyOnWriteArrayList

/** The measurement state of the ad being played, and the events that reached it. */
class OmsdkModel(private val context: Context?) {
    private val listeners = CopyOnWriteArrayList<OmsdkModelInterface.Listener>()
    var isTracking = false
        private set
    val events = mutableListOf<String>()

    fun initialize() {}

    fun addListener(listener: OmsdkModelInterface.Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: OmsdkModelInterface.Listener) {
        listeners.remove(listener)
    }

    fun initializeListeners() {
        listeners.forEach { it.onInitializationFinish() }
    }

    fun cleanup() {
        listeners.clear()
        isTracking = false
        events.clear()
    }

    fun setupOmsdkFactories() {}

    /**
     * Every argument is ignored in this stub. The call only turns tracking on and records "start";
     * the verifications, ad type, durations, volume and scripts passed in are not used.
     */
    fun setupAndStartOmsdkTracking(
        verifications: List<Verification>,
        adType: Ad.AdType,
        adId: String?,
        skipOffset: Double?,
        duration: Double,
        volume: Float,
        validationScripts: ValidationScripts,
        videoViewId: Int?
    ) {
        isTracking = true
        events.add("start")
    }

    private fun record(event: String) {
        if (isTracking) events.add(event)
    }

    fun onResume() = record("resume")
    fun onPause() = record("pause")
    fun onSkip() = record("skip")
    fun onFirstQuartile() = record("firstQuartile")
    fun onMidpoint() = record("midpoint")
    fun onThirdQuartile() = record("thirdQuartile")
    fun onComplete() = record("complete")
    fun onError(message: String) = record("error")
    fun onPlayerVolumeChange(volume: Float) = record("volumeChange $volume")

    fun finishOmsdkTracking() {
        record("finish")
        isTracking = false
    }
}
