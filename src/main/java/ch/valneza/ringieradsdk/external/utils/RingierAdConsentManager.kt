package ch.valneza.ringieradsdk.external.utils

import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.RingierAdPreferenceManager

/**
 * Consent manager for Ringier Ad
 */
object RingierAdConsentManager {

    const val TEST_TC_STRING =
        "CPYeL5TPYeL50EYACAENCICsAP_AAH_AAIQ4IqNd_X__bX9n-_7___t0eY1f9_r3_-QzjhfNt-8F3L_W_L0X_2E7NF36tq4KuR4ku3bBIQNtHMnUTUmxaolVrzHsak2cpyNKJ7LkmnsZe2dYGHtPn9lD-YKZ7_5___f73z___9_-39z3_9f___d__-__-vjf_599n_v_f______________-_______BFQAkw1LyALsSxwZNo0qhRAjCsJCqBQAUUAwtEVgA4OCnZWAT6ghYAIBUBGBECDEFGDAIABAIAkIiAkALBAIgCIBAACABEAhAARMAgsALAwCAAUA0LEAKAAQJCDI4IjlMCAiRKKCWysQSgr2NMIAyywAoFEZFQAIkCABYGQkLBzHAEgJcLJAkxQvkAIwAAAAA.cAAAD_gAAAAA"

    /**
     * Used to store the GDPR applies index.
     * IABTCF_gdprApplies is stored as 1 when GDPR applies, otherwise 0.
     *
     * @param isApplies whether GDPR applies
     */
    @JvmStatic
    fun setGDPRApplies(isApplies: Boolean) {
        // Stored as 1 or 0 rather than a boolean; printGDPRState treats only 1 as enabled.
        RingierAdPreferenceManager.setIABTCFGDPRApplies(if (isApplies) 1 else 0)
        printGDPRState("IABTCF_gdprApplies")
    }

    /**
     * Used to store the GDPR consent string.
     *
     * @param tcString GDPR consent string
     */
    @JvmStatic
    fun setTCString(tcString: String) {
        RingierAdPreferenceManager.setIABTCFTCString(tcString)

        // Decoding runs after the new string is stored so the decoder works from the value just
        // saved.
        RingierAdServiceLocator.provideConsentDecoder().decodeConsentString()
        printGDPRState("IABTCF_TCString")
    }

    /**
     * Delete GDPR consent string from shared preferences.
     */
    @JvmStatic
    fun clearTCString() {
        RingierAdPreferenceManager.removeByKey("IABTCF_TCString")

        // Decoded consent data is cleared too, so nothing decoded from the removed string stays in
        // use.
        RingierAdServiceLocator.provideConsentDecoder().clearDecodedConsentString()
        printGDPRState("IABTCF_TCString")
    }

    /**
     * Only the two IABTCF key names are recognised; any other name logs nothing.
     */
    private fun printGDPRState(prefName: String) {
        if (prefName == "IABTCF_gdprApplies") {
            val state = RingierAdPreferenceManager.getIABTCFGDPRApplies()
            Logger.d("GDPR enabled: ${if (state == 1) "true" else "false"}")
        } else if (prefName == "IABTCF_TCString") {
            val state = RingierAdPreferenceManager.getIABTCFTCString()
            // An empty stored string is logged as "not set yet", which is also what a cleared
            // string shows.
            Logger.d("GDPR consent: ${if (state.isEmpty()) "not set yet" else state}")
        }
    }

}
