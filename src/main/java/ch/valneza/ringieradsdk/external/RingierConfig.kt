/*
 * Groups the SDK's shared constants into nested objects by concern: the log tag, the visibility
 * polling delay, string separators, consent key names, platform and module names, the keyword
 * placement prefix, and auto-refresh values.
 */
package ch.valneza.ringieradsdk.external

/**
 * A singleton configuration class. Key constants from the SDK are defined here
 */
object RingierConfig {
    const val LOG_TAG = "RingierAd"

    object Views {
        /**
         * Milliseconds between visibility checks in RingierAdBannerView's lazy-load loop, which
         * reposts itself with postDelayed.
         */
        const val DELAY_BETWEEN_VISIBILITY_CHECK = 100L
    }

    object Split {
        const val SPLIT_BY_LOWER_SPACE = "_"
        const val SPLIT_BY_X = "x"
    }

    object Consent {
        const val IABTCF_GDPR_APPLIES = "IABTCF_gdprApplies"
        const val IABTCF_TC_STRING = "IABTCF_TCString"
    }

    object Module {
        const val PLATFORM_ANDROID = "MobileAppAndroid"
        const val MODULE_GAM = "GAM"
        const val MODULE_TEADS = "Teads"
        const val MODULE_APPNEXUS = "AppNexus"
        const val PLATFORM_PLACEMENTS = "placements"
    }

    object Keywords {
        const val PLACEMENT_PREFIX = "keyword-placement-"
    }

    object AutoRefreshValues {
        const val AUTO_REFRESH_DISABLE_VALUE = -1
        const val AUTO_REFRESH_DEFAULT_INTERVAL = 30_000
    }
}
