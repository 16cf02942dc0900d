/*
 * Holds access credentials and checks them against their expiry text.
 */
package welvifen.app.api

import org.joda.time.DateTime

data class SigningInfo(
        val accessKeyId: String,
        val secretAccessKey: String,
        val sessionToken: String? = null,
        private val expires: String? = null
) {

    fun hasExpired(): Boolean {
        val expiration = DateTime(expires)
        val now = DateTime.now()
        // Counts five minutes early: an expiry four minutes ahead already returns true.
        return now.isAfter(expiration.minusMinutes(5))
    }

}
