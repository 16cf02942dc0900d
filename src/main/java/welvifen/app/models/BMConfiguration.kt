/*
 * Moshi maps the JSON key base-url onto baseURL, while the other three strings keep their property
 * names.
 */
package welvifen.app.models

import com.squareup.moshi.Json

data class BMConfiguration(
    @Json(name = "base-url") val baseURL: String,
    val channels: String,
    val playouts: String,
    val votes: String
)
