/*
 * Collects the children of a VAST MediaFiles element into a MediaFiles model. Each MediaFile,
 * ClosedCaptionFile, Mezzanine and InteractiveCreativeFile child goes to its own parser through
 * vastParser.parseElement, and only non-null results are kept. At the MediaFiles end tag the whole
 * group is marked invalid if no media file survived. That turns a set of rejected MediaFile
 * elements into a null encapsulatedValue, which LinearParser treats as missing MediaFiles on
 * InLine routes.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.adFetcher.model.MediaFiles
import com.obleno.obfuscated.vastparser.VastNodeParser
import com.obleno.obfuscated.vastparser.VastParser
import com.obleno.obfuscated.vastparser.VastParserEvent

internal class MediaFilesParser : VastNodeParser<MediaFiles> {

    private val mediaFiles = MediaFiles()

    // Nesting depth, so only direct children of ClosedCaptionFiles are parsed
    private var closedCaptionDepth = 0

    private var valid = true

    private var startColumn: Int? = null

    override val encapsulatedValue: MediaFiles?
        get() = if (valid) mediaFiles else null


    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                startColumn = parser.columnNumber
            }

            VastParserEvent.PROCESS_ELEMENT -> {
                // Children see the route extended by "MediaFiles", so an "InLine" segment higher
                // up still reaches MediaFileParser's checks.
                val childRoute = VastParser.addTagToRoute(route, TAG_MEDIA_FILES)

                when (parser.name) {
                    MediaFileParser.TAG_MEDIA_FILE -> {
                        // Null means MediaFileParser rejected the element, and it is dropped
                        // without notice.
                        val mediaFile: MediaFile? = vastParser.parseElement(MediaFileParser::class.java, childRoute).encapsulatedValue
                        if (mediaFile != null) {
                            mediaFiles.mediaFileList.add(mediaFile)
                        }
                    }

                    TAG_CLOSED_CAPTION_FILES -> {
                        // This list is created as soon as ClosedCaptionFiles opens, so it can end
                        // up empty but non-null. The mezzanine and interactive lists exist only
                        // once an item arrives.
                        closedCaptionDepth++
                        if (mediaFiles.closedCaptionFileList == null) {
                            mediaFiles.closedCaptionFileList = ArrayList()
                        }
                    }

                    "ClosedCaptionFile" -> {
                        // Depth 1 admits only direct children of the outermost ClosedCaptionFiles,
                        // and deeper ones are skipped.
                        if (closedCaptionDepth == 1) {
                            val closedCaptionFile = vastParser.parseElement(ClosedCaptionFileParser::class.java, VastParser.addTagToRoute(childRoute, TAG_CLOSED_CAPTION_FILES)).encapsulatedValue
                            if (closedCaptionFile != null) mediaFiles.closedCaptionFileList?.add(closedCaptionFile)
                        }
                    }

                    MezzaninParser.TAG_MEZZANINE -> {
                        val mezzanine = vastParser.parseElement(MezzaninParser::class.java, childRoute).encapsulatedValue
                        if (mezzanine != null) {
                            if (mediaFiles.mezzanineList == null) {
                                mediaFiles.mezzanineList = ArrayList()
                            }
                            mediaFiles.mezzanineList?.add(mezzanine)
                        }
                    }

                    "InteractiveCreativeFile" -> {
                        val interactiveCreativeFile = vastParser.parseElement(InteractiveCreativeFileParser::class.java, childRoute).encapsulatedValue
                        if (interactiveCreativeFile != null) {
                            if (mediaFiles.interactiveCreativeFileList == null) {
                                mediaFiles.interactiveCreativeFileList = arrayListOf()
                            }
                            mediaFiles.interactiveCreativeFileList?.add(interactiveCreativeFile)
                        }
                    }
                }
            }

            VastParserEvent.END_TAG -> {
                when (parser.name) {
                    TAG_CLOSED_CAPTION_FILES -> {
                        closedCaptionDepth--
                    }

                    TAG_MEDIA_FILES -> {
                        // For example, two MediaFile children that are both rejected leave the
                        // size at 0, so this group returns null.
                        if (mediaFiles.mediaFileList.size == 0) {
                            valid = false
                        }
                        // startColumn is null here if no START_TAG reached this parser.
                        mediaFiles.xmlString = VastNodeParser.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        const val TAG_MEDIA_FILES = "MediaFiles"

        const val TAG_CLOSED_CAPTION_FILES = "ClosedCaptionFiles"
    }
}
