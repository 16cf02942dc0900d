/*
 * Checks that replaceMacros fills the bracketed VAST macros of a tracking URL from a MacroContext
 * and URL-encodes the values.
 */
package com.ad.core.macro.internal;

import static org.junit.Assert.assertEquals;

import com.ad.core.macro.MacroContext;
import com.obleno.common.macro.PlayerState;
import com.obleno.common.macro.VASTErrorCode;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioMacroFormatterTest {

    @Test
    public void replacesKnownMacrosWithEncodedValues() {
        // The timestamp is epoch 0, the player states are MUTED and FULLSCREEN, the ad playhead is
        // 3725.5 seconds and all other fields are null.
        MacroContext context = new MacroContext(new Date(0), null, null, null, null, null,
                Arrays.asList(PlayerState.MUTED, PlayerState.FULLSCREEN), VASTErrorCode.MEDIA_FILE_NOT_FOUND,
                null, 3725.5, null, null, null);
        // ERRORCODE is given percent-encoded, so macros written with encoded brackets must be
        // matched too.
        String url = "https://ads.example.test/t?ts=[TIMESTAMP]&e=%5BERRORCODE%5D&ps=[PLAYERSTATE]&ap=[ADPLAYHEAD]&c=[CONTENTURI]&x=[UNKNOWN]";
        // known macros without a value become -1, unknown ones stay
        assertEquals(
                "https://ads.example.test/t?ts=1970-01-01T00%3A00%3A00.000%2B0000&e=401&ps=muted,fullscreen&ap=01%3A02%3A05.500&c=-1&x=[UNKNOWN]",
                MacroFormatterKt.replaceMacros(url, context));
    }
}
