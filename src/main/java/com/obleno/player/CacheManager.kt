/*
 * Keeps a process-wide pre-cache of media assets: a size-capped SimpleCache that an ExoPlayer
 * DownloadManager fills, one progressive HTTP download at a time. Callers queue an asset by its
 * URI string, which also serves as the download id. The download manager's state changes go out to
 * weakly held per-asset and global listeners and are logged as analytics events. Players read the
 * same cache through getCacheDataSourceFactory. The cache, database and manager are built in init,
 * released by cleanup and rebuilt by reinit, and cleanup also drops every registered listener.
 */
package com.obleno.player

import android.net.Uri
import android.util.Log
import com.obleno.common.CommonContext
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.defaultAnalyticsParams
import com.obleno.common.log.DefaultLogger
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object CacheManager {
    /**
     * Instances are held only through WeakReference, so the owner must keep a listener reachable
     * or its callbacks are silently skipped.
     */
    interface Listener {
        fun onDownloadStarted(assetUri: String)
        fun onDownloadCompleted(assetUri: String)
        fun onDownloadFailed(assetUri: String, error: Error)
    }

    private const val TAG = "CacheManager"
    /**
     * 30 × 1024 × 1024 = 31,457,280 bytes; once the cache grows past this, the LRU evictor drops
     * the least recently used spans, so later downloads can push out earlier pre-cached assets.
     */
    private const val MAX_CACHE_SIZE = 30L * 1024 * 1024
    private const val DOWNLOAD_CONTENT_DIRECTORY = "obleno_downloads"
    /**
     * Null after cleanup; every use goes through a safe call, so queueing and cancelling do
     * nothing until reinit.
     */
    private var downloadManager: DownloadManager? = null
    private const val DOWNLOAD_ACTION_FILE = "actions"
    private const val DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions"
    /**
     * Keyed by asset URI string; addListener creates entries, removeAssetFromCache empties them,
     * onDownloadRemoved deletes them and cleanup clears them all.
     */
    internal val listeners = mutableMapOf<String, CopyOnWriteArrayList<WeakReference<Listener>>>()
    internal val globalListenerList = CopyOnWriteArrayList<WeakReference<Listener>>()
    /**
     * Evaluated once when the object initializes and reused by reinit, so every rebuilt cache
     * opens the same folder.
     */
    private val downloadContentDirectory =
        File(CommonContext.context?.filesDir, DOWNLOAD_CONTENT_DIRECTORY)

    // Fixed 1024-byte app data attached to every download request
    private var appData: ByteArray = ByteArray(1024)
    /**
     * false means the asset is queued but its start has not been reported yet; true means the
     * start was reported; the entry is removed on completion.
     */
    private val downloadStartedMap = mutableMapOf<String, Boolean>()

    private var databaseProvider: DatabaseProvider? = null
    private var exoPlayerCache: Cache? = null

    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download?) {
            // Downloads without a request URI are ignored; the URI string is the key into both
            // listener maps and downloadStartedMap.
            download?.request?.uri?.toString()?.let { assetUri ->
                when (download.state) {
                    Download.STATE_COMPLETED -> {
                        DefaultLogger.d(
                            "STATE",
                            "COMPLETED ---> uri:$assetUri, percentDownloaded: ${download.percentDownloaded}"
                        )
                        // Dropping the entry means a later re-queue of the same URI goes through
                        // QUEUED → DOWNLOADING again and reports a fresh start.
                        downloadStartedMap.remove(assetUri)
                        listeners[assetUri]?.forEach { it.get()?.onDownloadCompleted(assetUri) }
                        globalListenerList.forEach { it.get()?.onDownloadCompleted(assetUri) }
                        logOnDownloadCompleted(assetUri)
                    }
                    Download.STATE_QUEUED -> {
                        DefaultLogger.d(
                            "STATE",
                            "QUEUING ---> uri:$assetUri, percentDownloaded: ${download.percentDownloaded}"
                        )
                        // Arms the one-shot start notification checked in the DOWNLOADING branch.
                        downloadStartedMap[assetUri] = false
                    }
                    Download.STATE_DOWNLOADING -> {
                        DefaultLogger.d(
                            "STATE",
                            "DOWNLOADING ---> uri:$assetUri, percentDownloaded: ${download.percentDownloaded}"
                        )
                        // Progress updates arrive repeatedly in this state; only the first one
                        // after QUEUED (entry false) notifies, and an update with no prior QUEUED
                        // entry (null) notifies nobody.
                        if (downloadStartedMap[assetUri] == false) {
                            downloadStartedMap[assetUri] = true
                            listeners[assetUri]?.forEach { it.get()?.onDownloadStarted(assetUri) }
                            globalListenerList.forEach { it.get()?.onDownloadStarted(assetUri) }
                            logOnDownloadStarted(assetUri)
                        }
                    }
                    Download.STATE_FAILED -> {
                        Log.d("STATE", "FAILED ---> uri:$assetUri, dP: ${download.percentDownloaded}")
                        // The Error carries only the stop reason; listeners stay registered, so a
                        // retried download still reaches them.
                        listeners[assetUri]?.forEach {
                            it.get()?.onDownloadFailed(assetUri, Error("Stop Reason: ${download.stopReason}"))
                        }
                        globalListenerList.forEach {
                            it.get()?.onDownloadFailed(assetUri, Error("Stop Reason: ${download.stopReason}"))
                        }
                        logOnDownloadFailed(assetUri)
                    }
                    else -> Unit
                }
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download?) {
            // Drops the whole per-asset listener list, unlike removeAssetFromCache, which only
            // empties it.
            download?.request?.uri?.let {
                listeners.remove(it.toString())
            }
        }
    }

    init {
        // The database must exist before the cache and the download index, which both store their
        // metadata in it.
        databaseProvider = ExoDatabaseProvider(CommonContext.context)
        exoPlayerCache = SimpleCache(
            downloadContentDirectory,
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE),
            databaseProvider
        )

        initDownloadManager()
    }

    private fun initDownloadManager() {
        val dataSourceFactory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(
                CommonContext.context,
                "OblenoSDK-PreCache"
            )
        )

        val upstreamDataSourceFactory = DefaultDataSourceFactory(
            CommonContext.context,
            dataSourceFactory
        )
        val downloadIndex = DefaultDownloadIndex(databaseProvider)
        // Legacy action files are merged into the index before the DownloadManager is built, so
        // the manager sees those downloads when it loads the index.
        upgradeActionFile(DOWNLOAD_ACTION_FILE, downloadIndex, false)
        // Entries from the tracker file are added as already completed instead of being downloaded
        // again.
        upgradeActionFile(DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex, true)

        downloadManager = DownloadManager(
            CommonContext.context,
            downloadIndex,
            DefaultDownloaderFactory(DownloaderConstructorHelper(exoPlayerCache, upstreamDataSourceFactory))
        ).also { it.addListener(downloadListener) }
        // One download at a time, so queued assets complete in turn rather than sharing bandwidth.
        downloadManager?.maxParallelDownloads = 1
        // A paused state can come back from the stored index; resuming it lets newly queued assets
        // start without an extra call.
        if (downloadManager?.downloadsPaused == true) {
            downloadManager?.resumeDownloads()
        }
    }

    /**
     * The download manager is released and its reference dropped, and later calls on it
     * become no-ops until reinit.
     */
    fun cleanup() {
        listeners.clear()
        // The manager writes into the cache and index, so it is released before the cache and the
        // database it depends on.
        downloadManager?.release()
        exoPlayerCache?.release()
        (databaseProvider as? ExoDatabaseProvider)?.close()
        databaseProvider = null
        exoPlayerCache = null
        downloadManager = null
        downloadStartedMap.clear()
        globalListenerList.clear()
    }

    internal fun reinit() {
        // SimpleCache allows one instance per folder, so the old cache must be released before a
        // new one opens downloadContentDirectory; note that cleanup also drops every listener, so
        // callers must register again.
        cleanup()
        databaseProvider = ExoDatabaseProvider(CommonContext.context)
        exoPlayerCache = SimpleCache(
            downloadContentDirectory,
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE),
            databaseProvider
        )
        initDownloadManager()
    }

    fun addAssetToCache(assetUri: String, listener: Listener? = null) {
        // The listener is registered before the request is queued so it is in place for the first
        // state change.
        listener?.run { addListener(assetUri, this) }
        addAssetToDownloadQueue(assetUri)
    }

    fun removeAssetFromCache(assetUri: String) {
        // Removes the cached data stored under the URI string; the listener list is emptied but
        // its map entry is kept.
        CacheUtil.remove(exoPlayerCache, assetUri)
        listeners[assetUri]?.clear()
    }

    private fun addListener(assertUri: String, listener: Listener) {
        if (listeners[assertUri] == null) {
            listeners[assertUri] = CopyOnWriteArrayList()
        }
        // No duplicate check here, so adding the same listener twice delivers each callback twice.
        listeners[assertUri]?.add(WeakReference(listener))
    }

    fun removeListener(assertUri: String, listener: Listener) {
        // Matches by referent equality; references whose listener was already collected are left
        // in the list.
        listeners[assertUri]?.removeAll { it.get() == listener }
    }

    fun getCacheDataSourceFactory(upstreamFactory: DefaultHttpDataSourceFactory): CacheDataSourceFactory {
        // With no cache write sink, playback reads cached data but never writes to the cache;
        // FLAG_BLOCK_ON_CACHE makes a read wait while a download holds the cache span instead of
        // going around the cache.
        return CacheDataSourceFactory(
            exoPlayerCache,
            upstreamFactory,
            FileDataSourceFactory(),
            null,
            CacheDataSource.FLAG_BLOCK_ON_CACHE,
            null
        )
    }

    fun cancelDownload(assetUri: String) {
        downloadManager?.currentDownloads?.forEach { download ->
            if (download.request.uri.toString() == assetUri) {
                // Only unfinished downloads are removed: at 40% the download is removed, at 100%
                // it is kept along with its cached data.
                if (download.percentDownloaded < 100F) {
                    downloadManager?.removeDownload(assetUri)
                }
            }
        }
    }

    private fun addAssetToDownloadQueue(assetUri: String) {
        // The URI string becomes the request id, which is what cancelDownload and
        // cancelAllDownloads pass to removeDownload; appData is attached unchanged to every
        // request.
        val downloadRequest = DownloadRequest(
            assetUri,
            DownloadRequest.TYPE_PROGRESSIVE,
            Uri.parse(assetUri),
            emptyList(),
            null,
            appData
        )
        downloadManager?.addDownload(downloadRequest)
    }

    fun cancelAllDownloads() {
        downloadManager?.currentDownloads?.forEach {
            // The id equals the URI string set in addAssetToDownloadQueue, so cancelDownload's URI
            // comparison matches, and the same under-100% rule applies.
            val downloadRequestId = it.request.id
            cancelDownload(downloadRequestId)
            Log.d(TAG, "REMOVE download:${it.request?.uri} - ${it.percentDownloaded}")
        }
    }

    private fun upgradeActionFile(
        fileName: String,
        downloadIndex: DefaultDownloadIndex,
        addNewDownloadsAsCompleted: Boolean
    ) {
        try {
            // With deleteOnFailure true, a file that fails to parse is deleted; an IOException is
            // only logged, so startup continues with whatever the index already holds.
            ActionFileUpgradeUtil.upgradeAndDelete(
                File(downloadContentDirectory, fileName),
                /* downloadIdProvider= */null,
                downloadIndex,  /* deleteOnFailure= */
                true,
                addNewDownloadsAsCompleted
            )
        } catch (e: IOException) {
            com.google.android.exoplayer2.util.Log.e(TAG, "Failed to upgrade action file: $fileName", e)
        }
    }

    fun addGlobalListener(listener: Listener) {
        // Pruning collected references first keeps the list from growing with dead entries.
        removeNulls()
        globalListenerList.forEach {
            // Returning early keeps each listener in the global list at most once, unlike the
            // per-asset lists.
            if (it.get() == listener) return
        }
        globalListenerList.add(WeakReference(listener))
    }

    fun removeGlobalListener(listener: Listener) {
        removeNulls()
        globalListenerList.forEach {
            // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside forEach
            // does not disturb the loop.
            if (it.get() == listener) globalListenerList.remove(it)
        }
    }

    private fun removeNulls() {
        globalListenerList.forEach {
            if (it.get() == null) globalListenerList.remove(it)
        }
    }

    private fun logOnDownloadStarted(mediaUrl: String) {
        val params = mutableMapOf<String, Any>().apply {
            // Default params go in first, so assetUrl and mimeType overwrite any default with the
            // same key.
            putAll(defaultAnalyticsParams())
            put("assetUrl", mediaUrl)
            CommonContext.context?.let { context ->
                try {
                    val assetUri = Uri.parse(mediaUrl)
                    Utils.getMimeType(context, assetUri)?.let { put("mimeType", it) }
                } catch (exception: Exception) {
                    // mimeType is left out when it can't be determined
                }
            }
        }
        // Nothing is logged when CommonContext.analytics is null.
        val event = AnalyticsEvent("ad-asset-start-download", "PRE-CACHE", AnalyticsCollector.Level.INFO, params)
        CommonContext.analytics?.log(event)
    }

    private fun logOnDownloadCompleted(mediaUrl: String) {
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultAnalyticsParams())
            put("assetUrl", mediaUrl)
            CommonContext.context?.let { context ->
                try {
                    val assetUri = Uri.parse(mediaUrl)
                    Utils.getMimeType(context, assetUri)?.let { put("mimeType", it) }
                } catch (exception: Exception) {
                    // mimeType is left out when it can't be determined
                }
            }
        }
        // Sent after the completed listeners have been notified, with the same parameter layout as
        // the start event.
        val event = AnalyticsEvent("ad-asset-ready", "PRE-CACHE", AnalyticsCollector.Level.INFO, params)
        CommonContext.analytics?.log(event)
    }

    private fun logOnDownloadFailed(mediaUrl: String) {
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultAnalyticsParams())
            put("assetUrl", mediaUrl)
            // The error code is stored as a string; the download's stop reason is not sent with
            // this event.
            put(
                "error",
                "${SDKError.SDKErrorCode.PRE_CACHE_DOWNLOAD_FAILED.rawValue}"
            )
            CommonContext.context?.let { context ->
                try {
                    val assetUri = Uri.parse(mediaUrl)
                    Utils.getMimeType(context, assetUri)?.let { put("mimeType", it) }
                } catch (exception: Exception) {
                    // mimeType is left out when it can't be determined
                }
            }
        }
        val event =
            AnalyticsEvent("ad-asset-download-error", "PRE-CACHE", AnalyticsCollector.Level.ERROR, params)
        CommonContext.analytics?.log(event)
    }
}
