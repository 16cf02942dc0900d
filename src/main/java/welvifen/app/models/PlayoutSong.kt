/*
 * Holds a played song, mapping the JSON keys artists_full, hook_url and cover_url to camel-case
 * names; hookUrl is a var.
 */
package welvifen.app.models

import com.squareup.moshi.Json

class PlayoutSong(
    val title: String?,
    @Json(name = "artists_full") val artist: String?,
    @Json(name = "hook_url") var hookUrl: String?,
    @Json(name = "cover_url") val coverUrl: String?
)
