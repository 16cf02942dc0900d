/*
 * Declares access to the advertising id, its type tag and limit-tracking flag, fetched
 * asynchronously.
 */
package ch.valneza.ringieradsdk.internal.utils.advertisingId

internal interface AdvertisingIdManager {
  val isLimitAdTrackingEnabled: Boolean
  val advertisingId: String
  val advertisingIdType: String
  val isAdvertisingIdFetched: Boolean
  fun initAdvertisingId()
  fun getAdvertisingIdAsync(callback: (String) -> Unit)
}
