/*
 * Groups an optional title with its media episodes as one feed entry tagged SOUNDPIECE_PLAYLIST.
 */
package welvifen.app.models.content

import welvifen.app.models.EnergyMediaItem

data class ContentSoundpiecePlaylistInfo(val title: String?, val episodes: List<EnergyMediaItem>) : ContentFeedItem() {
    override val type = ContentFeedItemType.SOUNDPIECE_PLAYLIST
}
