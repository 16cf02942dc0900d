/*
 * Immutable contact record: a name, an image URL, three phone numbers and a Facebook address, kept
 * Serializable.
 */
package welvifen.app.models

import java.io.Serializable

data class ConnectInformation (
        val name: String,
        val imageUrl: String,
        val whatsappNr: String,
        val studioNr: String,
        val generalNr: String,
        val facebookAddress: String
        ) : Serializable
