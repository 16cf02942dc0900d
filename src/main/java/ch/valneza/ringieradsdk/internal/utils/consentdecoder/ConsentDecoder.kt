package ch.valneza.ringieradsdk.internal.utils.consentdecoder

/**
 * Decodes the stored consent string and caches the result until it is cleared.
 */
internal interface ConsentDecoder {

    /**
     * Decode IABTCFTCString obtained after consent popup is accepted
     * @param decoderCallback receives the decoded tc_string as a map, or the error if decoding failed
     */
    fun decodeConsentString(decoderCallback: ((Map<String, Any>?, Throwable?) -> Unit)? = null)

    /**
     * Clear decoded IABTCFTCString
     */
    fun clearDecodedConsentString()
}
