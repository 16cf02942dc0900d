/*
 * Parses one VAST MediaFile element into a MediaFile model. The start tag's attributes fill the
 * model, the trimmed text becomes its value, and the end tag runs validation and records the
 * element's XML slice. Raw copies of delivery, type, width and height are kept beside the model,
 * so validation can tell a missing attribute from one whose number failed to parse. Validation
 * applies only on routes containing "InLine". A rejected file makes encapsulatedValue null, and
 * MediaFilesParser drops such files.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.obfuscated.vastparser.VastNodeParser
import com.obleno.obfuscated.vastparser.VastParser
import com.obleno.obfuscated.vastparser.VastParserEvent

internal class MediaFileParser : VastNodeParser<MediaFile> {

    private val mediaFile = MediaFile()
    private var valid = true

    private var startColumn: Int? = null

    /**
     * Raw attribute strings, null when the attribute is absent. In that case the matching model
     * field keeps its default.
     */
    private var delivery: String? = null
    private var type: String? = null
    private var width: String? = null
    private var height: String? = null

    override val encapsulatedValue: MediaFile?
        get() = if (valid) mediaFile else null


    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {

                // Attributes are read on any START_TAG, without checking the tag name.
                startColumn = parser.columnNumber

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_DELIVERY).let {
                    delivery = it
                    if (it != null) mediaFile.delivery = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_TYPE).let {
                    type = it
                    if (it != null) mediaFile.type = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_WIDTH).let {
                    width = it
                    // A non-numeric width becomes 0. For example, width="abc" stores 0 while the
                    // raw width keeps "abc", and the end-tag check then rejects the file because
                    // of the 0.
                    if (it != null) mediaFile.width = it.toIntOrNull() ?: 0
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_HEIGHT).let {
                    height = it
                    if (it != null) mediaFile.height = it.toIntOrNull() ?: 0
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_CODEC).let {
                    // Codec, id, apiFramework and mediaType are assigned even when absent, so they
                    // become null. The numeric and boolean fields instead keep their defaults when
                    // absent.
                    mediaFile.codec = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_ID).let {
                    mediaFile.id = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_BITRATE).let {
                    if (it != null) mediaFile.bitrate = it.toIntOrNull() ?: 0
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MIN_BITRATE).let {
                    if (it != null) mediaFile.minBitrate = it.toIntOrNull() ?: 0
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAX_BITRATE).let {
                    if (it != null) mediaFile.maxBitrate = it.toIntOrNull() ?: 0
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_SCALABLE).let {
                    if (it != null) mediaFile.scalable = it.toBooleanPermissive()
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO).let {
                    if (it != null) mediaFile.maintainAspectRatio = it.toBooleanPermissive()
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK).let {
                    mediaFile.apiFramework = it
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_FILE_SIZE).let {
                    if (it != null) mediaFile.fileSize = it.toIntOrNull() ?: 0
                }

                parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE).let {
                    mediaFile.mediaType = it
                }
            }

            VastParserEvent.TEXT -> {
                // Each TEXT event overwrites value, so only the last text chunk is kept.
                mediaFile.value = parser.text.trim()
            }

            VastParserEvent.END_TAG -> {
                if (parser.name == TAG_MEDIA_FILE) {

                    // On routes without "InLine", none of these checks run and the file is always
                    // accepted.
                    if (route.contains("InLine")) {
                        // For example, a file with delivery and type but only whitespace as text
                        // trims to an empty value and is rejected.
                        if (delivery == null || type == null || mediaFile.value.isEmpty()) {
                            valid = false

                        }
                        // Non-audio media files also need non-zero dimensions
                        if (!mediaFile.type.contains("audio")) {
                            // This is a substring test on type. "audio/mp4" skips the check, while
                            // "video/mp4" with width="640" and height="0" fails on the 0, and a
                            // missing height attribute fails on the raw null.
                            if (mediaFile.width == 0 || mediaFile.height == 0 || mediaFile.width == null || mediaFile.height == null || width == null || height == null) {
                                valid = false
                            }
                        }
                    }
                    // Recorded on every route, whether or not the file was rejected.
                    mediaFile.xmlString = VastNodeParser.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }

            else -> {}
        }
    }

    companion object {
        const val TAG_MEDIA_FILE = "MediaFile"

        const val ATTRIBUTE_MEDIA_FILE_ID = "id"
        const val ATTRIBUTE_MEDIA_FILE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEDIA_FILE_TYPE = "type"
        const val ATTRIBUTE_MEDIA_FILE_BITRATE = "bitrate"
        const val ATTRIBUTE_MEDIA_FILE_MIN_BITRATE = "minBitrate"
        const val ATTRIBUTE_MEDIA_FILE_MAX_BITRATE = "maxBitrate"
        const val ATTRIBUTE_MEDIA_FILE_WIDTH = "width"
        const val ATTRIBUTE_MEDIA_FILE_HEIGHT = "height"
        const val ATTRIBUTE_MEDIA_FILE_CODEC = "codec"
        const val ATTRIBUTE_MEDIA_FILE_SCALABLE = "scalable"
        const val ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
        const val ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE = "mediaType"
        const val ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_MEDIA_FILE_FILE_SIZE = "fileSize"
    }
}
