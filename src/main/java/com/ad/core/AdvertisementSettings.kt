package com.ad.core

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdvertisementSettings {

    /**
     * Asynchronous method that gets the identifier of the user's Google Advertisers ID
     *
     * @return returns the Google Advertisers ID or null if there isn't any
     */
    suspend fun getAdvertisingIdSync(): String? {
        // Falls back to the secondary process context. Returns null without a lookup when neither
        // SDK object is initialized.
        val context: Context = AdSDK.applicationContext ?: AdSDKSecondProcess.applicationContext ?: return null
        // The advertising ID lookup blocks, so it runs on the IO dispatcher rather than the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                info.id
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Asynchronous method that gets the advertisement Settings from the phone
     *
     * @param completionBlock returns a String containing the user's Google Advertisers ID, and a Boolean that says if limit ad tracking is enabled
     */
    fun getAdvertisingSettings(
        completionBlock: (advertisingId: String?, limitAdTrackingEnabled: Boolean) -> Unit
    ) {
        // This scope is not tied to AdSDK.cleanup, so the lookup can still finish after cleanup.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            var info: AdvertisingIdClient.Info? = null
            // Only the main process context is used here, unlike getAdvertisingIdSync.
            val context = AdSDK.applicationContext
            if (context != null) {
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                } catch (e: Exception) {}
            }

            withContext(Dispatchers.Main) {
                // When no info is available, limit ad tracking is reported as enabled. The
                // callback always runs on the main thread.
                completionBlock(info?.id, info?.isLimitAdTrackingEnabled ?: true)
            }
        }
    }
}
