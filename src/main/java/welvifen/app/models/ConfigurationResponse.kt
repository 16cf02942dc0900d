/*
 * Top-level wrapper whose single BMConfiguration Moshi reads from the conf-bm key.
 */
package welvifen.app.models

import com.squareup.moshi.Json

data class ConfigurationResponse(
    @Json(name = "conf-bm") val bmConfiguration: BMConfiguration
)
