/*
 * Serves a flat list of playable stations and channels from the local Room database to media
 * browser clients, and shares the media session of a bound RadioService. onCreate binds
 * RadioService, and once it connects, its session token becomes this service's token. Each
 * onLoadChildren call reads channels and stations, passes both to the radio service, and returns
 * them as playable items.
 */
package welvifen.app.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaDescription
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.media.MediaBrowserServiceCompat
import androidx.room.Room

import welvifen.app.db.RoomDb
import welvifen.app.models.EnergyMediaItem
import welvifen.app.ui.players.RadioService

class MediaBrowserService : MediaBrowserServiceCompat() {
    private var radioService: RadioService? = null
    private var mediaSessionCompat: MediaSessionCompat? = null
    /**
     * Until onServiceConnected runs, radioService and mediaSessionCompat stay null, so
     * onLoadChildren skips passing the streams on. A disconnect clears neither field.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as RadioService.RadioBinder
            radioService = binder.getService()
            mediaSessionCompat = radioService?.mediaSession
            // Publishing this token connects browser clients to RadioService's media session.
            sessionToken = mediaSessionCompat?.sessionToken
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
        }
    }


    override fun onCreate() {
        super.onCreate()
        val intent = Intent(this, RadioService::class.java)
        // BIND_AUTO_CREATE creates RadioService if needed and keeps it bound until onDestroy
        // unbinds.
        bindService(intent, this.connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(this.connection)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        // The extras ask clients to show playable items as grid tiles and to offer search.
        val bundle = Bundle()

        bundle.putBoolean(
            CONTENT_STYLE_SUPPORTED,
            true
        )

        bundle.putInt(
            "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
            CONTENT_STYLE_GRID_ITEM_HINT_VALUE
        )
        bundle.putBoolean(
            "android.media.browse.SEARCH_SUPPORTED",
            true
        )

        // Every client gets the same root id whatever its package or uid, and onLoadChildren
        // ignores parentId, so every level lists the same items.
        return BrowserRoot(MY_MEDIA_ROOT_ID, bundle)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // Detaching allows sendResult to be called after this method returns; here the result is
        // still sent before it returns.
        result.detach()
        // Opens a new database instance on each call and closes it once read; main-thread queries are
        // permitted because this callback runs there.
        val database = Room.databaseBuilder(
            applicationContext,
            RoomDb::class.java, "energy.db.new"
        )
            .allowMainThreadQueries()
            .build()
        // Both lists are read before close, since the database can't be queried once it is closed.
        val channels = database.carStreamChannelDao().getAll()
        val stations = database.carStreamStationDao().getAll()
        database.close()
        // Skipped while RadioService is not yet bound, so a load that comes before the connection
        // doesn't reach it.
        radioService?.setAllMediaStreams(channels, stations)
        val list = channelsLoaded(channels)
        // Stations are listed before channels
        result.sendResult((channelsLoaded(stations) + list).toMutableList())
    }

    /**
     * Converts each item, in input order, into a browser item that uses its id, its name as the
     * title, and an optional icon.
     */
    private fun channelsLoaded(channels: Array<out EnergyMediaItem>): MutableList<MediaBrowserCompat.MediaItem> {
        val list = mutableListOf<MediaBrowserCompat.MediaItem>()

        channels.forEach {
            // An item without an image gets no icon.
            val uri = it.imageURL?.let { url -> Uri.parse(url) }
            val item = createMediaItem(it.id, it.name, uri)
            MediaBrowserCompat.MediaItem.fromMediaItem(item)?.let { list.add(it) }
        }

        return list
    }

    /**
     * The item is flagged playable and not browsable, so clients play it directly instead of
     * opening it; folderName becomes the title.
     */
    private fun createMediaItem(mediaId: String?, folderName: String?, iconUri: Uri?): MediaBrowser.MediaItem {
        return MediaBrowser.MediaItem(MediaDescription.Builder()
            .setMediaId(mediaId)
            .setTitle(folderName)
            .setIconUri(iconUri)
            .build(), MediaBrowser.MediaItem.FLAG_PLAYABLE)
    }

    companion object {
        private const val MY_MEDIA_ROOT_ID = "1"

        private const val CONTENT_STYLE_SUPPORTED =
            "android.media.browse.CONTENT_STYLE_SUPPORTED"

        /**
         * Content style value for grid display, sent as the playable-item hint in onGetRoot.
         */
        private const val CONTENT_STYLE_GRID_ITEM_HINT_VALUE = 2
    }
}
