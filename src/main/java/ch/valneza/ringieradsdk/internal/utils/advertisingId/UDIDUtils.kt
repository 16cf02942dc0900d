/*
 * Declares a call that returns a device pseudo-identifier and may throw IOException.
 */
package ch.valneza.ringieradsdk.internal.utils.advertisingId

import java.io.IOException

internal interface UDIDUtils {
  @Throws(IOException::class)
  fun getUniquePsuedoID(): String
}
