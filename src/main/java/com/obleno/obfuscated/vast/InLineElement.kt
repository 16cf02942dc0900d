/*
 * Builds an InLine ad model from an InLine element and decides whether the ad is usable. Each
 * START_TAG_CHILDREN event dispatches on the child tag name: text tags go through
 * parseStringElement, structured tags are delegated to their own element parsers through
 * parseElement with an extended route, and the container tags Creatives, AdVerifications and
 * Extensions only update state so that their children can be attached. The closing InLine tag runs
 * the validity checks and stores the raw XML slice; if any check fails, encapsulatedValue returns
 * null.
 */
package com.obleno.obfuscated.vast

import com.ad.core.adFetcher.model.InLine
import com.obleno.obfuscated.parser.VastExceptions
import com.obleno.obfuscated.parser.VastNodeParser
import com.obleno.obfuscated.parser.VastParser
import com.obleno.obfuscated.parser.VastParserEvent
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

class InLineElement : VastNodeParser {
    private var columnNumber: Int? = null

    /**
     * Set to false by any failed check at the closing InLine tag and never set back to true.
     */
    private var isValid = true

    private val inLine = InLine()

    // Nesting level of Creatives tags; only Creative tags directly under the first level are parsed
    private var creativesDepth = 0

    /**
     * Holds the element parsers of the accepted creatives, because the essential-validity check is
     * asked of them, not of the models. Both lists grow together, so they keep the same length and
     * order.
     */
    private val creatives = mutableListOf<CreativeElement>()

    override val encapsulatedValue: InLine?
        get() = if (isValid) {
            inLine
        } else {
            null
        }

    @Throws(
            VastExceptions.VastParsingException::class,
            VastExceptions.VastStructureException::class,
            IOException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            XmlPullParserException::class
    )
    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: VastParserEvent, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            VastParserEvent.START_TAG -> {
                columnNumber = parser.columnNumber
            }
            VastParserEvent.START_TAG_CHILDREN -> {
                // Every nested parser gets the route with InLine appended; container children get
                // the container tag appended as well.
                val inLineRoute = VastParser.addTagToRoute(route, TAG_IN_LINE)

                when (parser.name) {
                    "AdSystem" -> {
                        // Single-valued children simply overwrite, so a second AdSystem,
                        // Advertiser, Pricing or similar tag replaces the first.
                        inLine.adSystem = vastParser.parseElement(AdSystemElement::class.java, inLineRoute).encapsulatedValue
                    }
                    TAG_AD_TITLE -> {
                        // Missing text becomes an empty string for AdTitle and AdServingId, while
                        // Description keeps null.
                        inLine.adTitle = vastParser.parseStringElement() ?: ""
                    }
                    TAG_AD_SERVING_ID -> {
                        inLine.adServingId = vastParser.parseStringElement() ?: ""
                    }
                    TAG_DESCRIPTION -> {
                        inLine.description = vastParser.parseStringElement()
                    }
                    ImpressionElement.TAG_IMPRESSION -> {
                        val impression = vastParser.parseElement(
                                ImpressionElement::class.java,
                                inLineRoute
                        ).encapsulatedValue

                        if (impression != null) {
                            // Impressions rejected by ImpressionElement come back null and are
                            // skipped, which can leave the list empty and fail the check at the
                            // closing tag.
                            inLine.impressions.add(impression)
                        }
                    }
                    "Advertiser" -> {
                        inLine.advertiser = vastParser.parseElement(AdvertiserElement::class.java, inLineRoute).encapsulatedValue
                    }
                    "ViewableImpression" -> {
                        inLine.viewableImpression = vastParser.parseElement(
                                ViewableImpressionElement::class.java,
                                inLineRoute
                        ).encapsulatedValue
                    }
                    "Category" -> {
                        val category = vastParser.parseElement(CategoryElement::class.java, inLineRoute).encapsulatedValue

                        if (category != null) {
                            // Created lazily, so categories stays null when no Category child
                            // yields a value.
                            if (null == inLine.categories) {
                                inLine.categories = ArrayList()
                            }
                            inLine.categories?.add(category)
                        }
                    }
                    TAG_CREATIVES -> {
                        // A counter rather than a flag, paired with the decrement at the closing
                        // Creatives tag. A Creative seen at depth 1 is parsed; one seen at depth 0
                        // (outside Creatives) or at depth 2 or more (inside a nested Creatives) is
                        // skipped.
                        creativesDepth++
                    }
                    "Creative" -> {
                        if (creativesDepth == 1) {
                            val creativeElement = vastParser.parseElement(
                                    CreativeElement::class.java,
                                    VastParser.addTagToRoute(inLineRoute, TAG_CREATIVES)
                            )
                            val creative = creativeElement.encapsulatedValue

                            if (creative != null) {
                                inLine.creatives.add(creative)
                                // Added only when the creative model is non-null, keeping this
                                // list aligned with inLine.creatives.
                                creatives.add(creativeElement)
                            }
                        }
                    }
                    TAG_AD_VERIFICATIONS -> {
                        // The list exists only once an AdVerifications tag has opened; a
                        // Verification met before that finds it null and is dropped by the safe
                        // call below.
                        if (null == inLine.adVerifications) {
                            inLine.adVerifications = ArrayList()
                        }
                    }
                    "Verification" -> {
                        val verification = vastParser.parseElement(
                                VerificationElement::class.java,
                                VastParser.addTagToRoute(inLineRoute, TAG_AD_VERIFICATIONS)
                        ).encapsulatedValue

                        if (verification != null) {
                            inLine.adVerifications?.add(verification)
                        }
                    }
                    TAG_EXTENSIONS -> {
                        if (null == inLine.extensions) {
                            // As with AdVerifications, an Extension met before any Extensions tag
                            // is dropped because the list is still null.
                            inLine.extensions = ArrayList()
                        }
                    }
                    "Extension" -> {
                        val extension = vastParser.parseElement(
                                ExtensionElement::class.java,
                                VastParser.addTagToRoute(inLineRoute, TAG_EXTENSIONS)
                        ).encapsulatedValue

                        if (extension != null) {
                            inLine.extensions?.add(extension)
                        }
                    }
                    TAG_ERROR -> {
                        // The list is created on the first Error tag even when its text is null,
                        // so errors can end up as an empty list.
                        if (null == inLine.errors) {
                            inLine.errors = ArrayList()
                        }

                        vastParser.parseStringElement()?.let {
                            inLine.errors?.add(it)
                        }
                    }
                    "Pricing" -> {
                        inLine.pricing = vastParser.parseElement(PricingElement::class.java, inLineRoute).encapsulatedValue
                    }
                    "Survey" -> {
                        inLine.survey = vastParser.parseElement(SurveyElement::class.java, inLineRoute).encapsulatedValue
                    }
                    TAG_EXPIRES -> {
                        var expiresValue = ""
                        try {
                            // expiresValue is assigned before toInt so the exception can carry the
                            // offending text; for example, text "abc" throws
                            // VastStructureException("abc", "Expires"), and missing text becomes
                            // "", which also fails toInt.
                            expiresValue = vastParser.parseStringElement() ?: ""
                            inLine.expires = expiresValue.toInt()
                        } catch(exception: NumberFormatException) {
                            throw VastExceptions.VastStructureException(expiresValue, TAG_EXPIRES)
                        }
                    }
                }
            }
            VastParserEvent.TEXT -> {
                parser.text.trim().length
            }
            VastParserEvent.END_TAG -> {
                when (parser.name) {
                    TAG_CREATIVES -> {
                        creativesDepth--
                    }
                    TAG_IN_LINE -> {
                        // The checks do not stop at the first failure; each one only clears
                        // isValid. An InLine with impressions but no creatives is invalid, and so
                        // is one whose creatives all fail isEssentialValid.
                        if (inLine.impressions.isEmpty()) {
                            isValid = false
                        }
                        if (inLine.creatives.isEmpty()) {
                            isValid = false
                        } else {
                            var hasEssentialCreatives = false
                            // For example, with two creatives where only the second passes
                            // isEssentialValid, the loop breaks on the second and the ad stays
                            // valid.
                            for (creativeElement in creatives) {
                                if (creativeElement.isEssentialValid()) {
                                    hasEssentialCreatives = true
                                    break
                                }
                            }

                            if (!hasEssentialCreatives) {
                                isValid = false
                            }
                        }

                        // The slice is stored even when the ad has just been marked invalid.
                        inLine.xmlString = VastNodeParser.obtainXmlString(
                                vastParser.xmlString,
                                columnNumber,
                                parser.columnNumber
                        )
                    }
                }
            }
            else -> {
            }
        }
    }

    companion object {
        const val TAG_IN_LINE = "InLine"
        const val TAG_AD_TITLE = "AdTitle"
        const val TAG_AD_SERVING_ID = "AdServingId"
        const val TAG_DESCRIPTION = "Description"
        const val TAG_EXPIRES = "Expires"
        const val TAG_CREATIVES = "Creatives"
        const val TAG_AD_VERIFICATIONS = "AdVerifications"
        const val TAG_EXTENSIONS = "Extensions"
        const val TAG_ERROR = "Error"
    }
}
