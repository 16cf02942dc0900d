/*
 * Keeps the app's persistent settings and session data in one private SharedPreferences file, and
 * exposes each entry as a typed getter/setter pair or a Kotlin property. Every write goes through
 * edit() and then apply(), so the new value is visible to reads at once while the disk write
 * happens in the background. Some values are linked: a successful login also sets a sticky
 * previously-logged-in flag, and recording a station as the last played item also records it as
 * the last station. Timestamps are stored as LocalDateTime text and parsed back on read, and unset
 * keys fall back to fixed defaults.
 */
package welvifen.app.ui

import android.content.Context
import android.content.SharedPreferences

import org.joda.time.LocalDateTime

import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.EnergyMediaItemType

/**
 * Accepts any Context but keeps only its application context, so constructing this from an
 * Activity does not hold on to that Activity.
 */
class SharedPrefs(context: Context) {

    fun getUsername(): String? = prefs.getString(PREF_USERNAME, null)

    /**
     * A null name removes the key instead of storing an empty value, so getUsername returns null
     * again afterwards.
     */
    fun setUsername(name: String?) {
        prefs.edit().apply {
            if (name != null) {
                putString(PREF_USERNAME, name)
            } else {
                remove(PREF_USERNAME)
            }
        }.apply()
    }

    fun isUserLoggedIn(): Boolean = prefs.getBoolean(PREF_IS_LOGGED_IN, false)

    /**
     * Only a true value touches PREF_PREVIOUSLY_LOGGED_IN, so that flag stays true after logout.
     * For example, after setUserLoggedIn(true) and then setUserLoggedIn(false), isUserLoggedIn is
     * false but hasPreviouslyLoggedIn is still true.
     */
    fun setUserLoggedIn(isLoggedIn: Boolean) {
        prefs.edit().apply {
            putBoolean(PREF_IS_LOGGED_IN, isLoggedIn)
            if (isLoggedIn) {
                putBoolean(PREF_PREVIOUSLY_LOGGED_IN, isLoggedIn)
            }
        }.apply()
    }

    /**
     * Reads false until a value has been written.
     */
    var isConsentGiven: Boolean
        get() = prefs.getBoolean(PREF_IS_CONSENT_GIVEN, false)
        set(consentGiven) {
            prefs.edit()
                .putBoolean(PREF_IS_CONSENT_GIVEN, consentGiven)
                .apply()
        }

    fun getUserEmail(): String? = prefs.getString(PREF_USER_EMAIL, null)

    /**
     * Unlike setUsername, this passes null straight to putString, which SharedPreferences treats
     * as removing the key, so the outcome is the same.
     */
    fun setUserEmail(email: String?) {
        prefs.edit()
            .putString(PREF_USER_EMAIL, email)
            .apply()
    }

    fun getLoginToken(): String? = prefs.getString(PREF_TOKEN, null)

    /**
     * A null token removes the key, so getLoginToken returns null until a new token is stored.
     */
    fun setLoginToken(token: String?) {
        prefs.edit().apply {
            if (token != null) {
                putString(PREF_TOKEN, token)
            } else {
                remove(PREF_TOKEN)
            }
        }.apply()
    }

    /**
     * This and the following URL and text properties follow one pattern: the getter returns null
     * when nothing is stored, and the setter stores the value or clears the key when given null.
     */
    var bmBaseUrl: String?
        get() = prefs.getString(PREF_BM_BASE_URL, null)
        set(baseURL) {
            prefs.edit()
                .putString(PREF_BM_BASE_URL, baseURL)
                .apply()
        }
    var bmChannelsUrl: String?
        get() = prefs.getString(PREF_BM_CHANNELS_URL, null)
        set(channelsURL) {
            prefs.edit()
                .putString(PREF_BM_CHANNELS_URL, channelsURL)
                .apply()
        }
    var bmPlayoutsUrl: String?
        get() = prefs.getString(PREF_BM_PLAYOUTS_URL, null)
        set(playoutsURL) {
            prefs.edit()
                .putString(PREF_BM_PLAYOUTS_URL, playoutsURL)
                .apply()
        }
    var bmVotesUrl: String?
        get() = prefs.getString(PREF_BM_VOTES_URL, null)
        set(votesURL) {
            prefs.edit()
                .putString(PREF_BM_VOTES_URL, votesURL)
                .apply()
        }

    var agbUrl: String?
        get() = prefs.getString(PREF_AGB_URL, null)
        set(agbUrl) {
            prefs.edit()
                .putString(PREF_AGB_URL, agbUrl)
                .apply()
        }
    var appDataProtectionUrl: String?
        get() = prefs.getString(PREF_DATA_PROTECTION_URL, null)
        set(appDataProtectionUrl) {
            prefs.edit()
                .putString(PREF_DATA_PROTECTION_URL, appDataProtectionUrl)
                .apply()
        }
    var appImpressumUrl: String?
        get() = prefs.getString(PREF_APP_IMPRESSUM_URL, null)
        set(appImpressumUrl) {
            prefs.edit()
                .putString(PREF_APP_IMPRESSUM_URL, appImpressumUrl)
                .apply()
        }

    var watchButtonText: String?
        get() = prefs.getString(PREF_WATCH_BUTTON_TEXT, null)
        set(watchButtonText) {
            prefs.edit()
                .putString(PREF_WATCH_BUTTON_TEXT, watchButtonText)
                .apply()
        }

    var goToButtonText: String?
        get() = prefs.getString(PREF_GO_TO_BUTTON_TEXT, null)
        set(goToButtonText) {
            prefs.edit()
                .putString(PREF_GO_TO_BUTTON_TEXT, goToButtonText)
                .apply()
        }
    var appHomeTitle: String?
        get() = prefs.getString(PREF_APP_HOME_TITLE, null)
        set(goToButtonText) {
            prefs.edit()
                .putString(PREF_APP_HOME_TITLE, goToButtonText)
                .apply()
        }
    var liveBarMoreButtonText: String?
        get() = prefs.getString(PREF_LIVE_BAR_MORE_BUTTON_TEXT, null)
        set(goToButtonText) {
            prefs.edit()
                .putString(PREF_LIVE_BAR_MORE_BUTTON_TEXT, goToButtonText)
                .apply()
        }
    var liveBarTitle: String?
        get() = prefs.getString(PREF_LIVE_BAR_TITLE, null)
        set(appHomeTitle) {
            prefs.edit()
                .putString(PREF_LIVE_BAR_TITLE, appHomeTitle)
                .apply()
        }
    var listenButtonText: String?
        get() = prefs.getString(PREF_LISTEN_BUTTON_TEXT, null)
        set(listenButtonText) {
            prefs.edit()
                .putString(PREF_LISTEN_BUTTON_TEXT, listenButtonText)
                .apply()
        }

    /**
     * Kept as raw text; no version comparison happens here.
     */
    var minVersion: String?
        get() = prefs.getString(PREF_MIN_VERSION, null)
        set(minVersion) {
            prefs.edit()
                .putString(PREF_MIN_VERSION, minVersion)
                .apply()
        }

    var newestVersion: String?
        get() = prefs.getString(PREF_NEWEST_VERSION, null)
        set(newestVerion) {
            prefs.edit()
                .putString(PREF_NEWEST_VERSION, newestVerion)
                .apply()
        }

    /**
     * The setter is named setReduceMobileData, not after the getter.
     */
    fun isMobileDataReduced(): Boolean = prefs.getBoolean(PREF_SETTINGS_REDUCE_MOBILE_DATA, false)

    fun setReduceMobileData(enabled: Boolean) {
        prefs.edit()
            .putBoolean(PREF_SETTINGS_REDUCE_MOBILE_DATA, enabled)
            .apply()
    }

    /**
     * Reads false until the setter has stored a value.
     */
    var isOnboardingComplete: Boolean
        get() = prefs.getBoolean(PREF_ONBOARDING_COMPLETE, false)
        set(complete) {
            prefs.edit()
                .putBoolean(PREF_ONBOARDING_COMPLETE, complete)
                .apply()
        }

    /**
     * Java callers read this as hasPreviouslyLoggedIn(). There is no setter; only
     * setUserLoggedIn writes this key.
     */
    @get:JvmName("hasPreviouslyLoggedIn")
    val previouslyLoggedIn: Boolean
        get() = prefs.getBoolean(PREF_PREVIOUSLY_LOGGED_IN, false)


    /**
     * Declared below the members that use it, but it is set when the object is constructed, before
     * any of those getters or setters can be called.
     */
    private var prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            APP_PREFS,
            Context.MODE_PRIVATE
        )

    /**
     * Given a has-prefixed JVM getter name, so Java callers read it as
     * hasAlreadyMigratedFromOldApp().
     */
    @get:JvmName("hasAlreadyMigratedFromOldApp")
    var alreadyMigratedFromOldApp: Boolean
        get() = prefs.getBoolean(PREF_DB_MIGRATED, false)
        set(value) = prefs.edit()
            .putBoolean(PREF_DB_MIGRATED, value)
            .apply()

    /**
     * Reads false until setAutomaticStart has stored a value.
     */
    fun isAutomaticStart(): Boolean = prefs.getBoolean(PREF_SETTINGS_AUTOMATIC_START, false)

    fun setAutomaticStart(value: Boolean) = prefs.edit()
        .putBoolean(PREF_SETTINGS_AUTOMATIC_START, value)
        .apply()

    /**
     * Station items write both keys, and all other types write only the media item key. For
     * example, storing station "a" and then a non-station item "b" leaves the last media item as
     * "b" and the last station as "a". Until either key is written, both getters return "zuerich".
     */
    fun setLastPlayedMediaItem(item: EnergyMediaItem) {
        if (item.type == EnergyMediaItemType.STATION) {
            setLastPlayedStation(item)
        }
        prefs.edit().putString(
            PREF_LAST_PLAYED_MEDIA_ITEM,
            item.id
        ).apply()
    }

    /**
     * Private, so the last station can change only through setLastPlayedMediaItem.
     */
    private fun setLastPlayedStation(item: EnergyMediaItem) {
        prefs.edit().putString(
            PREF_LAST_PLAYED_STATION,
            item.id
        ).apply()
    }

    // id of last played media item
    val lastPlayedMediaItem get() = prefs.getString(PREF_LAST_PLAYED_MEDIA_ITEM, "zuerich")

    // id of last played station
    val lastPlayedStation get() = prefs.getString(PREF_LAST_PLAYED_STATION, "zuerich")

    /**
     * Stored as the text from LocalDateTime.toString(), which the getter parses back. Writing
     * this key in any other format makes that parse fail. Returns null when nothing has been
     * stored yet.
     */
    var lastJinglePlayed: LocalDateTime?
        set(time) {
            // A null time clears the key, so the getter returns null again.
            prefs.edit().putString(PREF_LAST_JINGLE_PLAYED_TIME, time?.toString()).apply()
        }
        get() {
            val lastJinglePlayedString = prefs.getString(PREF_LAST_JINGLE_PLAYED_TIME, null)
            return if (lastJinglePlayedString != null) {
                LocalDateTime.parse(lastJinglePlayedString)
            } else {
                null
            }
        }

    /**
     * Takes a non-null time, so this setter can overwrite the stored timestamp but never clear it.
     */
    fun setLastPlayerAdShown(time: LocalDateTime) {
        prefs.edit().putString(PREF_LAST_PLAYER_AD_SHOWN, time.toString()).apply()
    }

    /**
     * Parses the same toString() text that the setter writes, and returns null before the first
     * write.
     */
    fun getLastPlayerAdShown(): LocalDateTime? {
        val lastPlayerAdShown = prefs.getString(PREF_LAST_PLAYER_AD_SHOWN, null)
        return if (lastPlayerAdShown != null) {
            LocalDateTime.parse(lastPlayerAdShown)
        } else {
            null
        }
    }

    /**
     * A null rate is ignored and the stored rate is kept, instead of being cleared.
     */
    fun setPreRollRate(preRollRate: Int?) {
        if (preRollRate != null) {
            prefs.edit().putInt(PREF_PRE_ROLL_RATE, preRollRate).apply()
        }
    }

    val preRollRate: Int get() {
        // Falls back to 50 when no rate has been stored.
        return prefs.getInt(PREF_PRE_ROLL_RATE, 50)
    }

    companion object {
        /**
         * These strings are the keys already written on devices, so renaming any of them makes
         * previously stored values unreachable.
         */
        private const val APP_PREFS = "APP_PREFS"
        const val PREF_USERNAME = "PREF_USERNAME"
        const val PREF_USER_EMAIL = "PREF_USER_EMAIL"
        const val PREF_ONBOARDING_COMPLETE = "PREF_ONBOARDING_COMPLETE"
        const val PREF_PREVIOUSLY_LOGGED_IN = "PREF_PREVIOUSLY_LOGGED_IN"
        const val PREF_DB_MIGRATED = "PREF_DB_MIGRATED"
        const val PREF_LAST_PLAYED_MEDIA_ITEM = "PREF_LAST_PLAYED_MEDIA_ITEM"
        const val PREF_LAST_PLAYED_STATION = "PREF_LAST_PLAYED_STATION"
        const val PREF_LAST_JINGLE_PLAYED_TIME = "PREF_LAST_JINGLE_PLAYED_TIME"
        const val PREF_LAST_PLAYER_AD_SHOWN = "PREF_LAST_PLAYER_AD_SHOWN"
        /**
         * The stored key has no PREF_ prefix, unlike the constant name; the getter and setter must
         * keep using this exact string to reach saved values.
         */
        const val PREF_PRE_ROLL_RATE = "PRE_ROLL_RATE"
        /**
         * Private, unlike most keys here, so the token key can be reached only through
         * getLoginToken and setLoginToken.
         */
        private const val PREF_TOKEN = "PREF_TOKEN"
        const val PREF_IS_LOGGED_IN = "PREF_IS_LOGGED_IN"
        const val PREF_IS_CONSENT_GIVEN = "PREF_IS_CONSENT_GIVEN"
        const val PREF_BM_VOTES_URL = "PREF_BM_VOTES_URL"
        const val PREF_BM_BASE_URL = "PREF_BM_BASE_URL"
        const val PREF_BM_CHANNELS_URL = "PREF_BM_CHANNELS_URL"
        const val PREF_BM_PLAYOUTS_URL = "PREF_BM_PLAYOUTS_URL"
        const val PREF_AGB_URL = "PREF_AGB_URL"
        const val PREF_DATA_PROTECTION_URL = "PREF_DATA_PROTECTION_URL"
        const val PREF_APP_IMPRESSUM_URL = "PREF_APP_IMPRESSUM_URL"
        const val PREF_APP_HOME_TITLE = "PREF_APP_HOME_TITLE"
        const val PREF_WATCH_BUTTON_TEXT = "PREF_WATCH_BUTTON_TEXT"
        const val PREF_LIVE_BAR_MORE_BUTTON_TEXT = "PREF_LIVE_BAR_MORE_BUTTON_TEXT"
        const val PREF_LIVE_BAR_TITLE = "PREF_LIVE_BAR_TITLE"
        const val PREF_LISTEN_BUTTON_TEXT = "PREF_LISTEN_BUTTON_TEXT"
        const val PREF_GO_TO_BUTTON_TEXT = "PREF_GO_TO_BUTTON_TEXT"
        const val PREF_MIN_VERSION = "PREF_MIN_VERSION"
        const val PREF_NEWEST_VERSION = "PREF_NEWEST_VERSION"
        const val PREF_SETTINGS_REDUCE_MOBILE_DATA = "PREF_SETTINGS_REDUCE_MOBILE_DATA"
        const val PREF_SETTINGS_AUTOMATIC_START = "PREF_SETTINGS_AUTOMATIC_START"
        const val PREF_STAGING_MODE = "PREF_STAGING_MODE"
    }

    /**
     * Reads false until setStagingMode has stored a value.
     */
    fun isStagingMode(): Boolean = prefs.getBoolean(PREF_STAGING_MODE, false)

    fun setStagingMode(enabled: Boolean) {
        prefs.edit()
            .putBoolean(PREF_STAGING_MODE, enabled)
            .apply()
    }
}
