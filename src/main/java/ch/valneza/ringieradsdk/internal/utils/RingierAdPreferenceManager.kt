/*
 * Keeps the app's default SharedPreferences in a process-wide singleton that stores consent
 * values, test and debug flags, a remote configuration and a device identifier. init must run
 * before any other member, because the accessors read a lateinit field that throws while unset.
 * Setters write through save* extensions, and getters supply their own defaults for missing keys.
 */
package ch.valneza.ringieradsdk.internal.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import ch.valneza.ringieradsdk.internal.extensions.saveBoolean
import ch.valneza.ringieradsdk.internal.extensions.saveInt
import ch.valneza.ringieradsdk.internal.extensions.saveString

import java.util.UUID

object RingierAdPreferenceManager {

  private lateinit var preferenceManager: SharedPreferences

  private val PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED =
      "PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED"

  private val PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED =
      "PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED"

  private val PREFERENCE_KEY_REMOTE_CONFIG =
      "PREFERENCE_KEY_REMOTE_CONFIG"

  private val PREFERENCE_KEY_USER_UDID =
      "PREFERENCE_KEY_USER_UDID"

  @JvmStatic
  fun init(context: Context) {
    // Later calls are ignored, so the preferences taken from the first context are kept.
    if (::preferenceManager.isInitialized) return

    preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
  }

  /**
   * apply() writes to disk in the background, but the removal is seen by reads on this instance at
   * once.
   */
  @JvmStatic
  fun removeByKey(
      preferenceKey: String
  ) = preferenceManager.edit().remove(preferenceKey).apply()

  /**
   * These two keys use literal IAB TCF names instead of the private constants above.
   */
  fun setIABTCFTCString(
      value: String
  ) = preferenceManager.saveString("IABTCF_TCString", value)

  /**
   * Returns an empty string when no TC string is stored.
   */
  fun getIABTCFTCString(): String = preferenceManager.getString("IABTCF_TCString", "").toString()

  fun setIABTCFGDPRApplies(
      value: Int
  ) = preferenceManager.saveInt("IABTCF_gdprApplies", value)

  /**
   * Returns 0 when no value is stored.
   */
  fun getIABTCFGDPRApplies(): Int = preferenceManager.getInt("IABTCF_gdprApplies", 0)

  fun setTestMode(
      isTestModeEnabled: Boolean
  ) = preferenceManager.saveBoolean(PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED, isTestModeEnabled)

  fun isTestMode(): Boolean {
    return preferenceManager.getBoolean(PREFERENCE_KEY_URLS_SETTINGS_TEST_MODE_ENABLED, false)
  }

  fun setDebugMode(
      isDebugModeEnabled: Boolean
  ) = preferenceManager.saveBoolean(PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED, isDebugModeEnabled)

  fun isDebugMode(): Boolean {
    return preferenceManager.getBoolean(PREFERENCE_KEY_URLS_SETTINGS_DEBUG_MODE_ENABLED, false)
  }

  fun setRemoteConfig(
      value: String?
  ) = preferenceManager.saveString(PREFERENCE_KEY_REMOTE_CONFIG, value)

  /**
   * With nothing stored, getString returns null, and toString turns that into the text "null".
   */
  fun getRemoteConfig(): String = preferenceManager.getString(PREFERENCE_KEY_REMOTE_CONFIG, null).toString()

  fun setUDID(
      value: String
  ) = preferenceManager.saveString(PREFERENCE_KEY_USER_UDID, value)

  /**
   * With no stored UDID, every call makes a new random UUID without saving it. Two calls therefore
   * return different values until setUDID stores one.
   */
  fun getUDID(): String =
      preferenceManager.getString(
          PREFERENCE_KEY_USER_UDID,
          UUID.randomUUID().toString())
          .toString()
}
