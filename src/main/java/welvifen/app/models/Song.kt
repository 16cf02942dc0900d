/*
 * Models a song as a media item with a mutable name, artist and image, optional timing values and
 * an optional parent item. Its type and entity type are fixed to SONG.
 */
package welvifen.app.models

class Song(
  override var name: String?,
  var artist: String?,
  override var imageURL: String?,
  val duration: Long?,
  val startedAtTime: Long?,
  val startedAtTimeString: String? = null,
  val parent: EnergyMediaItem? = null
) : EnergyMediaItem() {

  override var description: String? = null

  override val type: EnergyMediaItemType
    get() = EnergyMediaItemType.SONG

  /**
   * Every song reports an empty id, so id cannot tell songs apart.
   */
  override val id: String
    get() = ""

  override var streamURL: String? = ""
    set(value) {
      field = value
    }

  override var lowStreamURL: String = ""

  override val entityType: FavorizableEntityType
    get() = FavorizableEntityType.SONG
}
