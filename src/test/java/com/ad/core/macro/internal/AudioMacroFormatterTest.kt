package com.ad.core.macro.internal

import com.ad.core.macro.MacroContext
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AudioMacroFormatterTest {

    @Test
    fun replacesKnownMacrosWithEncodedValues() {
        val context = MacroContext(
            timestamp = Date(0),
            errorCode = VASTErrorCode.MEDIA_FILE_NOT_FOUND,
            playerState = listOf(PlayerState.MUTED, PlayerState.FULLSCREEN),
            adPlayhead = 3725.5
        )
        val url = "https://ads.example.test/t?ts=[TIMESTAMP]&e=%5BERRORCODE%5D&ps=[PLAYERSTATE]&ap=[ADPLAYHEAD]&c=[CONTENTURI]&x=[UNKNOWN]"
        assertEquals(
            "https://ads.example.test/t?ts=1970-01-01T00%3A00%3A00.000%2B0000&e=401&ps=muted,fullscreen&ap=01%3A02%3A05.500&c=-1&x=[UNKNOWN]",
            url.replaceMacros(context)
        )
    }
}
