/*
 * Builds a Linear model from a VAST Linear element as parser events arrive. START_TAG records the
 * skip offset and start column. PROCESS_ELEMENT either reads a child tag directly or hands it to a
 * child parser through vastParser.parseElement. END_TAG updates the nesting counters and, at
 * Linear itself, decides validity and records the element's XML slice. Duration, AdParameters and
 * MediaFiles are read only when the route contains "InLine", while tracking, icons and video
 * clicks are read on any route.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.Linear
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.obleno.obfuscated.vastparser.VastNodeParser
import com.obleno.obfuscated.vastparser.VastParser
import com.obleno.obfuscated.vastparser.VastParserEvent

internal class LinearParser : VastNodeParser<Linear> {
    /**
     * Column of the Linear start tag. It stays null if no Linear START_TAG arrives, and it is
     * paired with the end tag's column in obtainXmlString.
     */
    private var startColumn: Int? = null

    // Nesting depths, so only direct children of TrackingEvents / Icons are parsed
    private var trackingDepth = 0
    private var iconsDepth = 0

    /**
     * One instance, filled in place across all events.
     */
    private val linear = Linear()

    /**
     * Set false only at the Linear end tag and never reset, so once rejected this parser keeps
     * returning null.
     */
    private var valid = true

    override val encapsulatedValue: Linear?
        get() = if (valid) linear else null


    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                if (parser.name == TAG_LINEAR) {
                    startColumn = parser.columnNumber
                    linear.skipoffset = parser.getAttributeValue(null, ATTRIBUTE_LINEAR_SKIP_OFFSET)
                }
            }

            VastParserEvent.PROCESS_ELEMENT -> {
                // Child parsers get the route extended by "Linear". Tracking and icon children
                // also get "TrackingEvents" or "Icons" appended, so their route mirrors the
                // nesting.
                val childRoute = VastParser.addTagToRoute(route, TAG_LINEAR)
                // This is a substring test, so any route segment containing "InLine" counts.
                val isInLineWrapper = route.contains("InLine")

                when (parser.name) {
                    TAG_DURATION -> {
                        if (isInLineWrapper) {
                            val text = vastParser.parseStringElement()
                            val seconds = text?.let { it.parseToDurationInDouble() }
                            // Absent text, or a conversion that yields null, stores 0.0 instead of
                            // leaving duration unset.
                            linear.duration = seconds ?: 0.0
                        }
                    }

                    TAG_TRACKING_EVENTS -> {
                        // The list is created once and shared, so several TrackingEvents blocks
                        // append into the same list.
                        trackingDepth++
                        if (linear.trackingEvents == null) {
                            linear.trackingEvents = ArrayList()
                        }
                    }

                    "Tracking" -> {
                        // Only direct children of the outermost TrackingEvents pass. For example,
                        // Linear > TrackingEvents > TrackingEvents > Tracking gives depth 2, so
                        // that Tracking is skipped.
                        if (trackingDepth == 1) {
                            val trackingEvents = vastParser.parseElement(TrackingEventsParser::class.java, VastParser.addTagToRoute(childRoute, TAG_TRACKING_EVENTS)).encapsulatedValue
                            if (trackingEvents != null) {
                                linear.trackingEvents?.add(trackingEvents)
                            }
                        }
                    }

                    "AdParameters" -> {
                        if (isInLineWrapper) linear.adParameters = vastParser.parseElement(AdParametersParser::class.java, childRoute).encapsulatedValue
                    }

                    "VideoClicks" -> {
                        linear.videoClicks = vastParser.parseElement(VideoClicksParser::class.java, childRoute).encapsulatedValue
                    }

                    TAG_ICONS -> {
                        iconsDepth++
                        if (linear.icons == null) {
                            linear.icons = ArrayList()
                        }
                    }

                    "Icon" -> {
                        // Same depth rule as tracking: an Icon under nested Icons tags is skipped,
                        // and all Icons blocks share one list.
                        if (iconsDepth == 1) {
                            val icon = vastParser.parseElement(IconParser::class.java, VastParser.addTagToRoute(childRoute, TAG_ICONS)).encapsulatedValue
                            if (icon != null) linear.icons?.add(icon)
                        }
                    }

                    "MediaFiles" -> {
                        if (isInLineWrapper) linear.mediaFiles = vastParser.parseElement(MediaFilesParser::class.java, childRoute).encapsulatedValue
                    }
                }
            }

            VastParserEvent.END_TAG -> {
                when (parser.name) {
                    TAG_TRACKING_EVENTS -> {
                        trackingDepth--
                    }

                    TAG_ICONS -> {
                        iconsDepth--
                    }

                    TAG_LINEAR -> {
                        // Check that childNode is present.
                        if (route.contains("InLine") && linear.mediaFiles == null) {
                            // MediaFilesParser yields null when none of its files survived, so on
                            // an InLine route a missing or rejected MediaFiles makes the whole
                            // Linear null.
                            valid = false
                        }
                        // The XML slice is recorded even when the Linear was just marked invalid.
                        linear.xmlString = VastNodeParser.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        const val TAG_LINEAR = "Linear"

        const val ATTRIBUTE_LINEAR_SKIP_OFFSET = "skipoffset"

        const val TAG_DURATION = "Duration"

        const val TAG_TRACKING_EVENTS = "TrackingEvents"

        const val TAG_ICONS = "Icons"
    }
}
