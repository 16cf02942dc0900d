/*
 * Checks VastParser on a VAST 4.1 InLine ad under Robolectric. One test reads the full fixture and
 * checks each kind of value that comes out, including the entries the parser drops. The other test
 * edits the fixture text to show which gaps make the parser reject the whole InLine. A rejected
 * InLine comes back with a null encapsulatedValue, while a malformed Expires value throws instead.
 * Both tests go through parseInLine, which starts the parser at the InLine tag.
 */
package com.obleno.obfuscated.vast

import com.obleno.obfuscated.addata.SilenceForVoiceAd
import com.obleno.obfuscated.parser.VastExceptions
import com.obleno.obfuscated.parser.VastParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioVastParserTest {

    /**
     * The fixture mixes kept and dropped entries: an empty impression, an mp4 without width and
     * height, and a mezzanine and an interactive file that belong in lists of their own.
     */
    private val vast = """
        <VAST version="4.1">
          <Ad id="ad-1">
            <InLine>
              <AdSystem version="1.0">Test Ad Server</AdSystem>
              <AdTitle>Spring sale</AdTitle>
              <Impression id="imp-1"><![CDATA[https://ads.example.test/impression?id=1]]></Impression>
              <Impression id="imp-2">https://ads.example.test/impression?id=2</Impression>
              <Impression id="empty"></Impression>
              <Creatives>
                <Creative id="c-1" sequence="1">
                  <Linear skipoffset="00:00:05.5">
                    <Duration>00:00:30.500</Duration>
                    <TrackingEvents>
                      <Tracking event="start">https://ads.example.test/start</Tracking>
                      <Tracking event="progress" offset="50%">https://ads.example.test/half</Tracking>
                    </TrackingEvents>
                    <VideoClicks>
                      <ClickThrough id="ct">https://shop.example.test/</ClickThrough>
                      <ClickTracking>https://ads.example.test/click</ClickTracking>
                    </VideoClicks>
                    <MediaFiles>
                      <MediaFile id="mf-1" delivery="progressive" type="audio/mpeg" bitrate="128">https://cdn.example.test/ad.mp3</MediaFile>
                      <MediaFile delivery="progressive" type="video/mp4">https://cdn.example.test/no-size.mp4</MediaFile>
                      <MediaFile delivery="progressive" type="video/mp4" width="640" height="360" scalable="yes">https://cdn.example.test/ad.mp4</MediaFile>
                      <Mezzanine delivery="progressive" type="video/mp4" width="1920" height="1080">https://cdn.example.test/mezz.mp4</Mezzanine>
                      <InteractiveCreativeFile type="text/html" apiFramework="SIMID" variableDuration="true">https://cdn.example.test/simid.html</InteractiveCreativeFile>
                    </MediaFiles>
                    <Icons>
                      <Icon program="AdChoices" width="20" height="20" xPosition="right" yPosition="top">
                        <StaticResource creativeType="image/png">https://cdn.example.test/icon.png</StaticResource>
                        <IconClicks>
                          <IconClickThrough>https://privacy.example.test/</IconClickThrough>
                          <IconClickTracking id="ict-1">https://ads.example.test/icon-click</IconClickTracking>
                        </IconClicks>
                      </Icon>
                    </Icons>
                  </Linear>
                </Creative>
              </Creatives>
              <AdVerifications>
                <Verification vendor="vendor.test">
                  <JavaScriptResource apiFramework="omid" browserOptional="true">https://verify.example.test/omid.js</JavaScriptResource>
                </Verification>
              </AdVerifications>
              <Error>https://ads.example.test/error?code=[ERRORCODE]</Error>
            </InLine>
          </Ad>
        </VAST>
    """.trimIndent()

    private fun parseInLine(xml: String): InLineElement {
        val parser = VastParser(xml)
        // The assertion fails the test if the XML has no InLine start tag at all.
        assertTrue(parser.moveToStartTag(InLineElement.TAG_IN_LINE))
        return parser.parseElement(InLineElement::class.java, "VAST/Ad")
    }

    @Test
    fun readsAnInlineAdWithMediaFilesImpressionsAndIconClicks() {
        val inLine = parseInLine(vast).encapsulatedValue
        assertNotNull(inLine!!)
        assertEquals("Spring sale", inLine.adTitle)
        assertEquals("Test Ad Server", inLine.adSystem?.value)
        // the empty impression of an InLine is dropped
        assertEquals(listOf("imp-1" to "https://ads.example.test/impression?id=1", "imp-2" to "https://ads.example.test/impression?id=2"),
            inLine.impressions.map { it.impressionId to it.value })
        // The error URL keeps its [ERRORCODE] macro as written, and nothing is substituted during
        // parsing.
        assertEquals(listOf("https://ads.example.test/error?code=[ERRORCODE]"), inLine.errors)

        val linear = inLine.creatives.single().linear!!
        // 00:00:30.500 is 30 seconds plus 0.500, which reads as 30.5.
        assertEquals(30.5, linear.duration!!, 0.0001)
        // Linear keeps skipoffset as the raw string, and the seconds are worked out later, as the
        // next assertion shows.
        assertEquals("00:00:05.5", linear.skipoffset)
        // The fraction is half a second.
        assertEquals(5.5, SilenceForVoiceAd(null, null, null, null, inLine.creatives.single(), false, emptyList()).skipOffset!!, 0.0001)
        // Tracking events keep their document order.
        assertEquals(listOf("start", "progress"), linear.trackingEvents?.map { it.event })
        assertEquals("https://shop.example.test/", linear.videoClicks?.clickThrough?.value)

        // a video file without width and height is rejected
        val mediaFiles = linear.mediaFiles!!
        // Only the mp4 without a size is dropped. The mp3 has no size either but stays, so the
        // size rule applies to video files only, which leaves two entries.
        assertEquals(listOf("https://cdn.example.test/ad.mp3", "https://cdn.example.test/ad.mp4"), mediaFiles.mediaFileList.map { it.value })
        // Index 0 is the mp3, and index 1 is the 640x360 mp4, whose scalable="yes" reads as true.
        assertEquals(128, mediaFiles.mediaFileList[0].bitrate)
        assertEquals(true, mediaFiles.mediaFileList[1].scalable)
        // The Mezzanine and InteractiveCreativeFile entries go into their own lists, not into
        // mediaFileList.
        assertEquals(1920, mediaFiles.mezzanineList?.single()?.width)
        assertEquals(true, mediaFiles.interactiveCreativeFileList?.single()?.variableDuration)

        val iconClicks = linear.icons!!.single().iconClicks!!
        assertEquals("https://privacy.example.test/", iconClicks.iconClickThrough)
        val tracking = iconClicks.iconClickTrackingList!!.single()
        assertEquals("ict-1", tracking.id)
        assertEquals("https://ads.example.test/icon-click", tracking.value)
        // xmlString holds the raw markup of the whole IconClicks element, from its opening tag to
        // its closing tag.
        assertTrue(iconClicks.xmlString!!.startsWith("<IconClicks>"))
        assertTrue(iconClicks.xmlString!!.endsWith("</IconClicks>"))

        val script = inLine.adVerifications!!.single().javaScriptResources.single()
        assertEquals("https://verify.example.test/omid.js", script.value)
        // The attribute text "true" is read as a Boolean.
        assertEquals(true, script.browserOptional)
    }

    @Test
    fun rejectsAnInlineAdWithoutMediaFilesOrImpressionsAndABadExpires() {
        // DOT_MATCHES_ALL lets .* run across line breaks, so the whole MediaFiles block is cut
        // out.
        val noMedia = vast.replace(Regex("<MediaFiles>.*</MediaFiles>", RegexOption.DOT_MATCHES_ALL), "")
        assertNull(parseInLine(noMedia).encapsulatedValue)

        // The lazy .*? stops at the first closing tag, so imp-1 and imp-2 are each removed. Only
        // the empty impression is left, and it is dropped, so the InLine ends up with no
        // impressions.
        val noImpression = vast.replace(Regex("<Impression id=\"imp.*?</Impression>"), "")
        assertNull(parseInLine(noImpression).encapsulatedValue)

        // An Expires of 1h is inserted before AdTitle. The parse then throws instead of returning
        // null, unlike the two cases above.
        val badExpires = vast.replace("<AdTitle>", "<Expires>1h</Expires><AdTitle>")
        try {
            parseInLine(badExpires)
            // AssertionError is not a VastStructureException, so it passes the catch and fails the
            // test when nothing was thrown.
            throw AssertionError("no VastStructureException")
        } catch (e: VastExceptions.VastStructureException) {
            assertEquals("1h", e.value)
        }
    }
}
