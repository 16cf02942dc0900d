// Stand-in for the Obleno SDK's network observer (com.obleno.obfuscated.network), which is not in the tree.
package com.obleno.obfuscated.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells which kind of network the device is on. */
class DeviceNetworkObserver(private val context: Context) {
    val networkType: String
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "unknown"
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            }
        }
}
