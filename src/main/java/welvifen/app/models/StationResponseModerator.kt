/*
 * Serializable moderator record whose name, short name and image URL are nullable and default to
 * empty strings.
 */
package welvifen.app.models

import java.io.Serializable

data class StationResponseModerator(
    val name: String? = "",
    val name_short: String? = "",
    val image_url: String? = ""
) : Serializable
