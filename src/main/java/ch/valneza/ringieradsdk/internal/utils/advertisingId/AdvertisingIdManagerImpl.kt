/*
 * Fetches the platform advertising id in the background, then caches it with its limit-tracking
 * flag so that later requests are answered from memory. initAdvertisingId starts the fetch.
 * getAdvertisingIdAsync answers at once from the cache, or else runs the fetch through the async
 * manager.
 */
package ch.valneza.ringieradsdk.internal.utils.advertisingId

import android.content.Context
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingIdManagerImpl(
    private val asyncManager: AsyncManager,
    private val context: Context
): AdvertisingIdManager {

    companion object {
        private const val ADVERTISING_ID_TYPE = "ADID"
    }

    override var isLimitAdTrackingEnabled = false
        private set

    override var advertisingId = ""
        private set

    override val advertisingIdType: String
        get() = ADVERTISING_ID_TYPE

    override var isAdvertisingIdFetched = false
        private set

    override fun initAdvertisingId() {
        // This callback runs with the id once it is available; the async path also stores it.
        getAdvertisingIdAsync {
            advertisingId = it
        }
    }

    override fun getAdvertisingIdAsync(callback: (String) -> Unit) {
        // An empty string marks the not-yet-fetched state, so until a fetch stores an id, each
        // call starts its own fetch.
        if (advertisingId.isNotEmpty()) {
            callback(advertisingId)
        } else {
            asyncManager.runAsync {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // This is set before the id is read, so the flag is updated even when reading the
                // id fails.
                isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled

                Logger.d("Advertising manager: is limit ad tracking enabled = $isLimitAdTrackingEnabled.")

                runCatching { advertisingIdInfo.id }
                    .onFailure { Logger.d("Advertising manager: loading failed.") }
                    .onSuccess { id ->
                        Logger.d("Advertising manager: id = $id")

                        // A null id leaves the cache empty and the fetched flag false, and the
                        // callback is not called.
                        id?.let {
                            advertisingId = it
                            isAdvertisingIdFetched = true
                            callback(it)
                        }
                    }
            }
        }
    }
}
