/*
 * Room entity stored in the table car_stream_channels and keyed by id; Moshi fills it from
 * snake_case JSON keys such as stream_url.
 */
package welvifen.app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.squareup.moshi.Json

@Entity(tableName = "car_stream_channels")
data class Channel(
    @PrimaryKey override val id: String,
    override var name: String,
    @Json(name = "stream_url") override val streamURL: String,
    @Json(name = "stream_url_low") override val lowStreamURL: String,
    @Json(name = "app_logo_url") override val imageURL: String?,
    @Json(name = "description_short") override val description: String?,
    @Json(name = "is_station") val isStation: Boolean?,
    override val type: EnergyMediaItemType = EnergyMediaItemType.CHANNEL,
    override val entityType: FavorizableEntityType = FavorizableEntityType.CHANNEL
) : EnergyMediaItem()
