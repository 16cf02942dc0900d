// Stand-in for the ad core's ad manager contracts (com.ad.core.adBaseManager), which are not in the tree.
package com.ad.core.adBaseManager

import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.VastExtension

/** Plays a series of ads and reports their events. */
interface AdBaseManager

enum class AdFormat { REGULAR, EXTENSION, SILENCE_EXTENSION_FOR_VOICE_AD }

/** One ad as the managers see it. */
interface AdData {
    val id: String?
    val adFormat: AdFormat
    val width: Int?
    val height: Int?
    val adParameters: AdParameters?
    val extensions: List<VastExtension>?
    val creativeExtensions: List<CreativeExtension>?
    val duration: Double?
    val mediaUrlString: String?
    val skipOffset: Double?
    val allCompanions: List<CompanionVast>
}

/** An event of an ad: its type, the ad and any extra values. */
interface AdEvent {
    val type: Type
    val ad: AdData?
    val extraAdData: Map<String, Any>?

    enum class ExtraAdDataKeys(val rawValue: String) {
        EVENT_VOLUME_KEY("volume")
    }

    sealed class Type {
        sealed class State : Type() {
            object FirstAdWillInitialize : State()
            object Initialized : State()
            object ReadyForPlay : State()
            object DidStartPlaying : State()
            object DidResumePlaying : State()
            object DidPausePlaying : State()
            object DidFinishPlaying : State()
            object AllAdsCompleted : State()
            object DidSkip : State()
            object AdUpdated : State()
            object NotUsed : State()
            object Unknown : State()
            object Error : State()
        }

        /** A point of the ad's playback, as a fraction of its duration. */
        sealed class Position : Type() {
            abstract fun whenToFire(): Double

            object Start : Position() {
                override fun whenToFire() = 0.0
            }
            object FirstQuartile : Position() {
                override fun whenToFire() = 0.25
            }
            object Midpoint : Position() {
                override fun whenToFire() = 0.5
            }
            object ThirdQuartile : Position() {
                override fun whenToFire() = 0.75
            }
            object Complete : Position() {
                override fun whenToFire() = 1.0
            }
            data class Progress(val position: Double) : Position() {
                override fun whenToFire() = position
            }

            companion object {
                fun defaultPositions(): List<Position> = listOf(Start, FirstQuartile, Midpoint, ThirdQuartile, Complete)
            }
        }

        sealed class Other : Type() {
            object Prepare : Other()
            object VolumeChanged : Other()
            object AdAdded : Other()
            object AdRemoved : Other()
            object Error : Other()
        }
    }
}
