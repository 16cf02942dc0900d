package com.ad.core.utils.common

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.ad.core.AdSDK
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent

/**
 * Host-app overrides for permissions the SDK may use. A permission counts as usable only when the
 * map allows it and the system grants it.
 */
object PermissionUtils {

    /**
     * Returned in place of a PackageManager result when the host app has switched the permission
     * off.
     */
    const val DENIED_BY_HOST_APP: Int = 10001

    /**
     * Below Android Q, activity recognition uses the Play services permission name instead of the
     * platform one.
     */
    private val ACTIVITY_RECOGNITION_PERMISSION = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    } else {
        Manifest.permission.ACTIVITY_RECOGNITION
    }

    private val PERMISSIONS = listOf( Manifest.permission.INTERNET, Manifest.permission.VIBRATE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
        ACTIVITY_RECOGNITION_PERMISSION, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA)

    val permissionList: List<String>
        get() = PERMISSIONS

    internal var permissionsMap: MutableMap<String, Boolean> = mutableMapOf()

    init {
        // Every known permission starts as allowed, so only an explicit setPermissionStatus call
        // can deny one.
        permissionsMap.putAll(PERMISSIONS.map { it to true }.toMap())
    }


    /**
     * Set a value for a given permission. When permission checks are done with
     * [checkSelfPermission]/[checkCallingOrSelfPermission] (inside our SDK),
     * we'll check against this values instead.
     *
     * @param permission permission name, must be present in [PERMISSIONS]
     * @param value boolean value: granted OR denied
     */
    fun setPermissionStatus(permission: String, value: Boolean) {
        // Permissions that are not in the list are ignored and not logged, so the map never gains
        // new keys.
        permissionsMap[permission]?.let {
            // log
            AnalyticsEvent("permission-set", "INTEGRATION", AnalyticsCollector.Level.INFO, mapOf<String, Any>(
                    "permissionName" to permission,
                    "permissionValue" to value
                )
            ).run { AdSDK.analytics?.log(this) }
            // set permission
            permissionsMap[permission] = value
        }
    }

    /**
     * Determine whether the you have been granted a particular permission.
     *
     * @param permission The name of the permission being checked.
     *
     * @return PackageManager.PERMISSION_GRANTED if you have the
     * permission, PackageManager.PERMISSION_DENIED if not, or
     * [DENIED_BY_HOST_APP] if the host application denied it.
     */
    fun checkCallingOrSelfPermission(context: Context, permission: String): Int {
        // The host-app flag is checked first; when it denies, the system is never queried.
        return if (getPermissionStatus(permission)) context.checkCallingOrSelfPermission(permission) else DENIED_BY_HOST_APP
    }

    /**
     * Check whether you have been granted a particular permission.
     *
     * @param permission The name of the permission being checked.
     *
     * @return PackageManager.PERMISSION_GRANTED if you have the
     * permission, PackageManager.PERMISSION_DENIED if not, or
     * [DENIED_BY_HOST_APP] if the host application denied it.
     */
    fun checkSelfPermission(context: Context, permission: String): Int {
        return if (getPermissionStatus(permission)) ContextCompat.checkSelfPermission(context, permission) else DENIED_BY_HOST_APP
    }

    /**
     * Get permission status for a given permission.
     *
     * @param permission The name of the permission being checked.
     * @return `true` if host application app allows the module to use given permission
     * or `false` otherwise.
     */
    fun getPermissionStatus(permission: String) = permissionsMap[permission] ?: false

    /**
     * Marks every known permission as granted again.
     */
    internal fun reinit() {
        // Clearing first drops any overrides, restoring the same all-true state as the init block.
        permissionsMap.clear()
        permissionsMap.putAll(PERMISSIONS.map { it to true }.toMap())
    }
}
