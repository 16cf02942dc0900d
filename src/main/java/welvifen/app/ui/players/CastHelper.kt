/*
 * Sends a live audio stream to a Google Cast receiver. On construction it takes the shared
 * CastContext, wraps it in a CastPlayer, and registers a listener that tells the given
 * ExoStreamPlayer when a Cast session becomes available or unavailable. play builds Cast metadata
 * and media info from an EnergyMediaItem and loads them on the current session's remote media
 * client.
 */
package welvifen.app.ui.players

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.images.WebImage
import welvifen.app.models.EnergyMediaItem

class CastHelper(context: Context, exoStreamPlayer: ExoStreamPlayer) : BaseCastHelper() {

    val castContext: CastContext = CastContext.getSharedInstance(context)
    val castPlayer: CastPlayer = CastPlayer(castContext)
    init {
        castPlayer.setSessionAvailabilityListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                exoStreamPlayer.activateChromecast(true)
            }

            override fun onCastSessionUnavailable() {
                exoStreamPlayer.activateChromecast(false)
            }
        })
    }

    /**
     * A non-null creativeUrl is loaded instead of the item's streamURL; if both are null the
     * content id is an empty string, and a null name or imageURL also becomes an empty string.
     */
    fun play(eMI: EnergyMediaItem?, creativeUrl: String? = null) {
        val cMediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        cMediaMetadata.putString(MediaMetadata.KEY_TITLE, eMI?.name ?: "")
        cMediaMetadata.addImage(WebImage(Uri.parse(eMI?.imageURL ?: "")))

        val cMediaInfo = MediaInfo.Builder(creativeUrl ?: eMI?.streamURL ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType("audio/mpeg")
            .setMetadata(cMediaMetadata)
            .build()

        val mediaLoadOptions =
            MediaLoadOptions.Builder()
                .setAutoplay(true)
                .build()
        // Nothing is loaded when there is no current Cast session or it has no remote media
        // client.
        castContext.sessionManager.currentCastSession?.remoteMediaClient?.load(cMediaInfo, mediaLoadOptions)
    }
}
