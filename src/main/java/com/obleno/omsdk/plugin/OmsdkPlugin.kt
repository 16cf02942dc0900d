/*
 * Connects an ad SDK's module system to an OMSDK model, so that ad playback events become
 * viewability-verification tracking calls. The singleton builds the model in initialize, and once
 * initialization finishes it registers moduleConnector with ModuleManager so it receives ad
 * events. The connector keeps the ad player that the first ad reports, starts tracking when an ad
 * starts playing or fails, and passes pause, resume, quartile, skip, volume and error events to
 * the shared model. The uninitialize method unregisters the connector and discards the model, and
 * a later initialize builds a new one.
 */
package com.obleno.omsdk.plugin

import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent
import com.ad.core.module.ModuleLifecycle
import com.ad.core.module.ModuleManager
import com.obleno.common.AdPlayer
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.model.OmsdkModel
import com.obleno.obfuscated.scripts.ValidationScripts
import com.obleno.omsdk.plugin.config.ConfigOmsdkPlugin
import com.obleno.omsdk.plugin.internal.OmsdkModelInterface

/**
 * Plugin object allowing the SDK to be able to handle different Omsdk verification providers.
 */
object OmsdkPlugin: ModuleLifecycle<ConfigOmsdkPlugin>, OmsdkModelInterface.Listener {

    /**
     * Shared by the lifecycle methods and the connector; it is null before initialize and after
     * uninitialize, and each connector call on it is skipped when it is null.
     */
    internal var omsdkModel: OmsdkModel? = null

    /**
     * Read only when a tracking session is set up, so a change applies to the next ad that starts,
     * not to one already being tracked.
     */
    internal var addComplianceCertificationScript = false

    internal var addValidationVerificationScript = false

    /**
     * Makes initialize and uninitialize idempotent: a second initialize does not build a second
     * model, and uninitialize without a prior initialize does nothing.
     */
    private var initialized: Boolean = false

    init {
        DefaultLogger.d("OmsdkPlugin", "OMSDK Plugin init entered")
    }

    override val moduleId = "omsdk"

    override val configClass = ConfigOmsdkPlugin::class

    override fun defaultConfiguration(): ConfigOmsdkPlugin {
        return ConfigOmsdkPlugin()
    }

    override fun validatedConfiguration(config: Any?): ConfigOmsdkPlugin {
        // Any config that is null or of another type is replaced by a default ConfigOmsdkPlugin,
        // so callers always get a usable configuration.
        return (config as? ConfigOmsdkPlugin) ?: ConfigOmsdkPlugin()
    }

    override fun initialize(config: ConfigOmsdkPlugin, callback: (() -> Unit)?) {
        // A repeat call still invokes the callback, so callers waiting on it are not left hanging,
        // but the existing model is kept.
        if (initialized) {
            callback?.invoke()
            return
        }
        initialized = true

        // The model is built and initialized before this object is added as its listener and
        // before the model's listeners are initialized.
        omsdkModel = OmsdkModel(AdSDK.applicationContext)
        omsdkModel?.initialize()
        omsdkModel?.addListener(this)
        omsdkModel?.initializeListeners()

        callback?.invoke()
    }

    override fun onInitializationFinish() {
        // Event delivery starts only here, after initialization, so the connector never sees
        // events before omsdkModel exists.
        ModuleManager.add(moduleConnector)
    }

    override fun uninitialize() {
        if (initialized == false) {
            return
        }
        initialized = false

        // Unregistering comes first so no further events reach the model while it is being cleaned
        // up and nulled.
        ModuleManager.remove(moduleConnector)
        omsdkModel?.removeListener(this)
        omsdkModel?.cleanup()
        omsdkModel = null
    }

    internal val moduleConnector: ModuleConnector = object: ModuleConnector {

            // Captured at FirstAdWillInitialize and cleared at AllAdsCompleted; between ad breaks
            // it is null, and the starting volume then falls back to 1.0.
            var adPlayer: AdPlayer? = null

            override fun onReceivedAdBaseManagerForModules(
                adBaseManagerForModules: AdBaseManagerForModules
            ) {
                DefaultLogger.d("OmsdkPlugin", "AdBaseManager created - Setting up OMSDK Factories")
                // Runs once an ad base manager exists, before any ad events for it, so the
                // factories are ready when tracking starts.
                omsdkModel?.setupOmsdkFactories()
            }

            // Does nothing when the event has no ad or the plugin is not initialized, so a missing
            // model never causes an error here.
            fun setUpAndStartTracking(event: ModuleEvent) {
                val ad = event.ad
                if (ad != null) {
                    val model = omsdkModel
                    if (model != null) {
                        val verificationsFromBackend = ad.allVastVerifications
                        val apparentAdType = ad.apparentAdType()
                        val adId = ad.id
                        val skipOffset = ad.skipOffset
                        val duration = ad.duration

                        // An ad without a duration is tracked as lasting 86400 seconds, one day,
                        // instead of passing null to the model.
                        val selectedDuration = duration ?: 86400.0 // Default is 24 hours

                        // The volume at tracking start comes from the saved player, so a player at
                        // 0.3 starts the session at 0.3.
                        val volume = adPlayer?.volume ?: 1.0f

                        model.setupAndStartOmsdkTracking(
                            verificationsFromBackend,
                            apparentAdType,
                            adId,
                            skipOffset,
                            selectedDuration,
                            volume,
                            ValidationScripts(
                                includeValidationVerificationScript = addValidationVerificationScript,
                                includeComplianceCertificationScript = addComplianceCertificationScript
                            ),
                            event.adBaseManagerForModules.videoViewId
                        )
                    }
                }
            }

            // Only the listed events are logged, and only some of them reach the model; any other
            // event type is ignored.
            override fun onEventReceived(event: ModuleEvent) {
                when(event.type) {
                    AdEvent.Type.State.FirstAdWillInitialize -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.FirstAdWillInitialize --> Saving adPlayer instance")
                        adPlayer = event.adBaseManagerForModules.adPlayer
                        DefaultLogger.d("OmsdkPlugin", "AdBaseManager created")
                    }
                    AdEvent.Type.State.Initialized -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.Initialized - Ad Initialized")
                    }
                    AdEvent.Type.State.ReadyForPlay -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.ReadyForPlay - Ad ${event.ad?.id} - did finish loading")
                    }
                    AdEvent.Type.State.DidStartPlaying -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.DidStartPlaying - Ad ${event.ad?.id} - did start playing")
                        // Tracking for an ad begins here, so the progress, pause and skip calls
                        // below assume that this event came first.
                        setUpAndStartTracking(event = event)
                    }
                    AdEvent.Type.State.DidResumePlaying -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.DidResumePlaying: Ad ${event.ad?.id} - did resume playing")
                        omsdkModel?.onResume()
                    }
                    AdEvent.Type.State.DidPausePlaying -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.DidPausePlaying - Ad ${event.ad?.id} - did pause playing")
                        omsdkModel?.onPause()
                    }
                    AdEvent.Type.State.DidFinishPlaying -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.DidFinishPlaying - Ad ${event.ad?.id} - did finish playing")
                        // Ends tracking for this single ad; the ad player is kept until
                        // AllAdsCompleted.
                        omsdkModel?.finishOmsdkTracking()
                    }
                    AdEvent.Type.State.AllAdsCompleted -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.AllAdsCompleted - Ad - all ads did finish playing (trigger Omsdk ad session end)")
                        adPlayer = null
                    }
                    AdEvent.Type.State.DidSkip -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.DidSkip - Ad DidSkip")
                        omsdkModel?.onSkip()
                    }
                    AdEvent.Type.State.AdUpdated -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.AdUpdated: - AdUpdated")
                    }
                    AdEvent.Type.Position.FirstQuartile -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Position.FirstQuartile: Ad ${event.ad?.id} - first quartile")
                        omsdkModel?.onFirstQuartile()
                    }
                    AdEvent.Type.Position.Midpoint -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Position.Midpoint: Ad ${event.ad?.id} - midpoint")
                        omsdkModel?.onMidpoint()
                    }
                    AdEvent.Type.Position.ThirdQuartile -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Position.ThirdQuartile: Ad ${event.ad?.id} - third quartile")
                        omsdkModel?.onThirdQuartile()
                    }
                    AdEvent.Type.Position.Complete -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Position.Complete: Ad ${event.ad?.id} - complete")
                        omsdkModel?.onComplete()
                    }
                    AdEvent.Type.Other.Error -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Other.Error - ${event.error?.message}")
                        // A null error or message is reported as the text "(null message)", so the
                        // model always receives a non-null string.
                        omsdkModel?.onError(event.error?.message ?: "(null message)")
                    }
                    AdEvent.Type.State.Error -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.Error - ${event.error?.message}")
                        // A failing ad may never reach DidStartPlaying, so tracking is set up for
                        // it first; the error is then reported and tracking is finished, in that
                        // order.
                        setUpAndStartTracking(event = event)
                        omsdkModel?.onError(event.error?.message ?: "(null message)")
                        omsdkModel?.finishOmsdkTracking()
                    }
                    AdEvent.Type.Other.Prepare -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Other.Prepare")
                    }
                    AdEvent.Type.State.NotUsed -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.NotUsed")
                    }
                    AdEvent.Type.Other.VolumeChanged -> {
                        // The volume travels in extraAdData under the event volume key instead of
                        // in a typed field.
                        val volume = event.extraAdData?.get(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue)
                        DefaultLogger.d("OmsdkPlugin", "Event.Other.VolumeChanged : $volume")
                        // A missing value, or one that is not a Float, is reported as full volume,
                        // 1.0f.
                        omsdkModel?.onPlayerVolumeChange(volume as? Float ?: 1.0f)
                    }
                    AdEvent.Type.Other.AdAdded -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Other.AdAdded")
                    }
                    AdEvent.Type.Other.AdRemoved -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.Other.AdRemoved")
                    }
                    AdEvent.Type.State.Unknown -> {
                        DefaultLogger.d("OmsdkPlugin", "Event.State.Unknown")
                    }
                    // If any other event appears, they will be ignored
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
}
