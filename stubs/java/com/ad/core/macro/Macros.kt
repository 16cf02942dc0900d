// Stand-in for the ad core's VAST macro values and context (com.ad.core.macro), which are not in the tree; values as the VAST 4 spec names them.
package com.ad.core.macro

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import java.util.Date

/** [BREAKPOSITION] values. */
enum class BreakPosition(val rawValue: Int) { PREROLL(1), MIDROLL(2), POSTROLL(3), STANDALONE(4) }

/** [SERVERSIDE] values. */
enum class ServerSide(val rawValue: Int) { CLIENT(0), SERVER_FOR_CLIENT(1), SERVER_ONLY(2) }

/** [VASTVERSIONS] values. */
enum class VASTVersion(val rawValue: String) { VAST_2("2"), VAST_3("3"), VAST_4("4"), VAST_4_1("4.1"), VAST_4_2("4.2") }

/** The values that the macros of a tracking or ad request URL are filled from; null where unknown. */
data class MacroContext(
    val timestamp: Date? = null,
    val adType: Ad.AdType? = null,
    val breakPosition: BreakPosition? = null,
    val serverSide: ServerSide? = null,
    val vastVersions: List<VASTVersion>? = null,
    val playerCapabilities: List<PlayerCapabilities>? = null,
    val playerState: List<PlayerState>? = null,
    val errorCode: VASTErrorCode? = null,
    val mediaPlayhead: Double? = null,
    val adPlayhead: Double? = null,
    val assetUri: String? = null,
    val contentUri: String? = null,
    val playerSize: List<Int>? = null
)

/** Fires tracking URLs; the stand-in keeps nothing pending, so cleanup has nothing to drop. */
object UrlEventDispatcher {
    fun cleanup() {}
}
