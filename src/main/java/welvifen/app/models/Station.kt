/*
 * Serves both as a Room row in car_stream_stations keyed by id and as a station parsed by Moshi,
 * which maps snake_case JSON keys onto the media-item fields.
 */
package welvifen.app.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.squareup.moshi.Json

@Entity(tableName = "car_stream_stations")
data class Station(
  @PrimaryKey override val id: String,
  override val name: String,
  @Json(name = "stream_url") override val streamURL: String,
  @Json(name = "stream_url_low") override val lowStreamURL: String,
  @Json(name = "app_logo_url") override val imageURL: String?,
  @Json(name = "description_short") override val description: String?,
  @Json(name = "show_name") val currentShowName: String?,
  override val type: EnergyMediaItemType = EnergyMediaItemType.STATION,
  override val entityType: FavorizableEntityType = FavorizableEntityType.STATION
) : EnergyMediaItem() {
  /**
   * Declared in the body rather than the constructor, so the generated equals, hashCode, copy and
   * toString ignore it.
   */
  var moderators: Array<StationResponseModerator>? = null
}
