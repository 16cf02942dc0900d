/*
 * Declares operations that merge an ad's size lists and pick size groups whose minimum width fits
 * the screen.
 */
package ch.valneza.ringieradsdk.internal.utils.adsizes

import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes

internal interface RingierAdSizesManager {
  fun getAllSizes(defaultSizes: List<String>?, allowedSizes: AllowedSizes): List<String>
  fun isSizeSatisfiesScreenWidth(allowedSizes: List<AllowedSizes>?): Boolean
  fun getClosetAllowedSizesToScreenWidth(allowedSizes: List<AllowedSizes>?): AllowedSizes
}
