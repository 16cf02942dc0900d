/*
 * Hosts one video model per video id for remote views and relays messages between those views and
 * the models. Binding with an id in the intent data creates a Messenger and a model for that id,
 * and this service registers itself as the model's listener. The view must send its own reply
 * Messenger before any callback can reach it. Model callbacks become outgoing messages, and
 * incoming requests are routed by the id in arg2. Unbinding releases the model, and rebinding
 * creates a new one.
 */
package com.ad.core.video.ipc

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.MotionEvent
import android.view.Surface
import com.ad.core.utils.common.extension.stackTraceString
import com.ad.core.video.AdVideoPlayState
import com.ad.core.video.internal.AdVideoModelInterface
import com.obleno.common.log.DefaultLogger
import com.obleno.common.video.AdVideoState
import com.obleno.obfuscated.video.AdVideoModel
import com.obleno.obfuscated.messaging.VideoMessageType
import java.lang.ref.WeakReference

/** A bound service that hosts one ad video model per video view id and exchanges messages with the views through Messengers. */
class AdVideoService: Service(), AdVideoModelInterface.Listener {

    // The video id is the part of the intent data following "content://"
    fun parseVideoId(intent: Intent): Int? {
        val dataString = intent.dataString
        if (dataString != null && dataString.startsWith("content://")) {
            return dataString.substring("content://".length).toIntOrNull()
        }
        return null
    }

    /**
     * Each entry holds the binder returned for that id. Its handler feeds requests into
     * videoModelMap.
     */
    internal var incomingMessengerMap = mutableMapOf<Int, @JvmSuppressWildcards Messenger>()
    /**
     * This map starts empty and is filled only when a view sends MSG_SEND_CLIENT_MESSENGER. Until
     * then, replies for that id are dropped.
     */
    internal var outgoingMessengerMap = mutableMapOf<Int, Messenger>()
    internal var videoModelMap = mutableMapOf<Int, @JvmSuppressWildcards AdVideoModel>()

    /**
     * Returning null when the intent has no parsable id refuses the binding. Any model already
     * stored under the same id is replaced.
     */
    override fun onBind(intent: Intent): IBinder? {
        val vid = parseVideoId(intent)
        if (vid != null) {
            val msgr = Messenger(IncomingHandler(this))
            incomingMessengerMap[vid] = msgr
            videoModelMap[vid] = AdVideoModel(vid)
            videoModelMap[vid]?.listener = this
            return msgr.binder
        }
        return null
    }

    /**
     * onUnbind released the previous model for this id, so a fresh one is created here.
     */
    override fun onRebind(intent: Intent) {
        val vid = parseVideoId(intent)
        if(vid != null) {
            videoModelMap[vid] = AdVideoModel(vid)
            videoModelMap[vid]?.listener = this
        }
    }

    /**
     * Returning true makes the system call onRebind, not onBind, when a view binds again with the
     * same intent.
     */
    override fun onUnbind(intent: Intent) : Boolean {// Returning true allows rebinding
        val vid = parseVideoId(intent)
        vid?.let {
           releaseVideoView(it)
        }
        return true
    }

    fun releaseVideoView(vid: Int) {
        // The listener is detached before cleanup so callbacks fired during or after cleanup
        // cannot reach this service through it.
        videoModelMap[vid]?.listener = null
        videoModelMap[vid]?.cleanupModel()
        outgoingMessengerMap.remove(vid)
        videoModelMap.remove(vid)
    }

    override fun onCreate() {

        super.onCreate()
    }

    /**
     * Drops all references without calling cleanupModel on the remaining models.
     */
    override fun onDestroy() {
        incomingMessengerMap.clear()
        outgoingMessengerMap.clear()
        videoModelMap.clear()
        super.onDestroy()
    }

    /**
     * The outgoing message carries the type in what and argInt in arg1, and arg2 is 0. The id is
     * implied by which view's Messenger receives it.
     */
    internal fun sendMessageToClient(vid: Int, msgType: VideoMessageType, argInt: Int, bundle: Bundle?) {
        try {
            val msg = Message.obtain(null, msgType.rawValue, argInt, 0)
            bundle?.let {
                msg.data = it
            }
            // If the view has not yet registered a Messenger, the message is silently dropped.
            outgoingMessengerMap[vid]?.send(msg)
        } catch (e: RemoteException) {
            DefaultLogger.e("AdVideoService", "sendMessageToClient: [$vid]: RemoteException while sending message to view: ${e.stackTraceString()}")
            // A RemoteException means the view's process or Messenger is gone, so its model is
            // released and later messages for this id are dropped.
            releaseVideoView(vid)
            e.printStackTrace()
        }
    }

    //AdVideoModelInterface.Listener
    override fun onInitializationFinished(vid: Int) {
        sendMessageToClient(vid, VideoMessageType.MSG_INITIALIZE_RESPONSE, 0, null)
    }
    override fun onCleanupFinished(vid: Int) {
        sendMessageToClient(vid, VideoMessageType.MSG_CLEAN_UP_RESPONSE, 0, null)
    }
    /**
     * Both keys travel in the message data; a null click-through is still stored under its key.
     */
    override fun onVideoClickThroughChanged(vid: Int, videoClickThrough: String?) {
        val bundle = Bundle()
        bundle.putString("videoClickThrough", videoClickThrough)
        sendMessageToClient(vid, VideoMessageType.MSG_ON_VIDEO_CLICK_THROUGH_CHANGED_RESPONSE, 0, bundle)
    }
    override fun onVideoSizeChanged(vid: Int, width: Int, height: Int) {
        val bundle = Bundle()
        bundle.putInt("videoWidth", width)
        bundle.putInt("videoHeight", height)
        sendMessageToClient(vid, VideoMessageType.MSG_ON_VIDEO_SIZE_CHANGED_RESPONSE, 0, bundle)
    }
    override fun onVideoPlayStateChanged(vid: Int, playState: AdVideoPlayState) {
    }
    override fun onVideoStarted(vid: Int) {
        sendMessageToClient(vid, VideoMessageType.MSG_ON_VIDEO_STARTED, 0, null)
    }
    override fun onVideoEnded(vid: Int) {
        sendMessageToClient(vid, VideoMessageType.MSG_ON_VIDEO_ENDED, 0, null)
    }
    override fun onAppStateChanged(vid: Int, isInForeground: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("isInForeground", isInForeground)
        sendMessageToClient(vid, VideoMessageType.MSG_ON_APP_STATE_CHANGED_RESPONSE, 0, bundle)
    }
    override fun onVideoBufferingStart(vid: Int) {
        sendMessageToClient(vid, VideoMessageType.MSG_ON_VIDEO_BUFFERING_START, 0, null)
    }
    override fun onVideoBufferingEnd(vid: Int) {
        sendMessageToClient(vid, VideoMessageType.MSG_ON_VIDEO_BUFFERING_END, 0, null)
    }

    /**
     * Runs on the main looper, so every model call it makes happens on the main thread.
     */
    class IncomingHandler(adVideoService: AdVideoService) : Handler(Looper.getMainLooper()) {

        /**
         * The reference is weak so the binder, which keeps this handler, does not keep the service
         * alive. Once the service is collected, requests are ignored.
         */
        @JvmField
        val serviceRef: WeakReference<AdVideoService> = WeakReference(adVideoService)

        override fun handleMessage(msg: Message) {
            val service = serviceRef.get()
            when (msg.what) {
                // Binds the sender's replyTo Messenger to the id in arg2, replacing any earlier
                // one.
                VideoMessageType.MSG_SEND_CLIENT_MESSENGER.rawValue -> {
                    service?.outgoingMessengerMap?.apply {
                        val vid = msg.arg2
                        val replyTo = msg.replyTo
                        set(vid, replyTo)
                    }
                }
                // Requests for ids without a model are ignored, as in every branch below.
                VideoMessageType.MSG_INITIALIZE_REQUEST.rawValue -> {
                    val vid = msg.arg2
                    service?.videoModelMap?.get(vid)?.initializeModel()
                }
                // The surface is read from the "surface" key. A missing value or one of another
                // type skips the request.
                VideoMessageType.MSG_SET_SURFACE_REQUEST.rawValue -> {
                    (msg.data.getParcelable("surface") as? Surface)?.let {
                        val vid = msg.arg2
                        service?.videoModelMap?.get(vid)?.setSurface(it)
                    }
                }
                VideoMessageType.MSG_CLEAR_SURFACE_REQUEST.rawValue -> {
                    val vid = msg.arg2
                    service?.videoModelMap?.get(vid)?.clearSurface()
                }
                VideoMessageType.MSG_FIRE_CLICK_TRACKINGS_REQUEST.rawValue -> {
                    val vid = msg.arg2
                    service?.videoModelMap?.get(vid)?.fireClickTrackingUrls()
                }
                // arg1 holds the raw state value. If AdVideoState cannot map it, the request is
                // ignored.
                VideoMessageType.MSG_SET_AD_VIDEO_STATE_REQUEST.rawValue -> {
                    val state = AdVideoState.toAdVideoState(msg.arg1)
                    state?.let {
                        val vid = msg.arg2
                        service?.videoModelMap?.get(vid)?.setAdVideoState(it)
                    }
                }
                // The event is read from the "event" key and must be a MotionEvent.
                VideoMessageType.MSG_NOTIFY_MOTION_EVENT_UP_REQUEST.rawValue -> {
                    (msg.data.getParcelable("event") as? MotionEvent)?.let {
                        val vid = msg.arg2
                        service?.videoModelMap?.get(vid)?.notifyMotionEventUp(it)
                    }
                }
                else -> {
                    // Unknown message types fall through to the default Handler behaviour.
                    super.handleMessage(msg)
                }
            }
        }//handleMessage
    }//IncomingHandler
}
