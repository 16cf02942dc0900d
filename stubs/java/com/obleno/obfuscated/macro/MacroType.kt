// Stand-in for the Obleno SDK's macro table (com.obleno.obfuscated.macro), which is not in the tree; names as the VAST 4 spec writes them.
package com.obleno.obfuscated.macro

import com.ad.core.macro.MacroContext
import kotlin.random.Random

/** A known macro and where its value comes from. */
enum class MacroType(val macroName: String, private val value: (MacroContext?) -> Any?) {
    TIMESTAMP("TIMESTAMP", { it?.timestamp }),
    CACHEBUSTING("CACHEBUSTING", { Random.nextInt(10000000, 100000000) }),
    ADTYPE("ADTYPE", { it?.adType }),
    BREAKPOSITION("BREAKPOSITION", { it?.breakPosition }),
    SERVERSIDE("SERVERSIDE", { it?.serverSide }),
    VASTVERSIONS("VASTVERSIONS", { it?.vastVersions }),
    PLAYERCAPABILITIES("PLAYERCAPABILITIES", { it?.playerCapabilities }),
    PLAYERSTATE("PLAYERSTATE", { it?.playerState }),
    ERRORCODE("ERRORCODE", { it?.errorCode }),
    MEDIAPLAYHEAD("MEDIAPLAYHEAD", { it?.mediaPlayhead }),
    ADPLAYHEAD("ADPLAYHEAD", { it?.adPlayhead }),
    ASSETURI("ASSETURI", { it?.assetUri }),
    CONTENTURI("CONTENTURI", { it?.contentUri }),
    PLAYERSIZE("PLAYERSIZE", { it?.playerSize });

    fun contextGeneratedValue(macroContext: MacroContext?): Any? = value(macroContext)

    companion object {
        /** The macro written as "[NAME]", or null when the name is unknown. */
        fun fromString(macro: String): MacroType? {
            if (!macro.startsWith("[") || !macro.endsWith("]")) return null
            val name = macro.substring(1, macro.length - 1)
            return values().firstOrNull { it.macroName == name }
        }
    }
}
