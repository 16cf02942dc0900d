/*
 * Bound service that relays this process's foreground changes to a client over Messenger IPC. A
 * bind or rebind creates a fresh ProcessIpcModel with the service as its listener. The client then
 * sends its reply Messenger and an initialize request, which are handled on the main looper.
 * Foreground updates then flow back as MSG_FOREGROUND_STATUS_RESPONSE messages. Unbinding,
 * destruction or a failed send each release the model, the client Messenger and
 * SecondProcessManager.
 */
package com.ad.core.multiprocess.ipc

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import com.ad.core.multiprocess.ProcessIpcModelInterface
import com.ad.core.multiprocess.internal.ProcessIpcModel
import com.ad.core.utils.common.extension.stackTraceString
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.ipc.ProcessIpcMessageType
import com.obleno.obfuscated.lifecycle.SecondProcessManager

import java.lang.ref.WeakReference

class ProcessIpcService : Service(), ProcessIpcModelInterface.Listener {

    class ServiceIncomingHandler(processIpcService: ProcessIpcService) : Handler(Looper.getMainLooper()) {
        /**
         * Held weakly so that a queued message cannot keep a destroyed service alive; once it is
         * collected, the matching branches do nothing.
         */
        private val serviceRef = WeakReference(processIpcService)

        override fun handleMessage(msg: Message) {
            DefaultLogger.d("ProcessIpcService", "ServiceIncomingHandler:handleMessage: receiving msg what = ${msg.what} - ${ProcessIpcMessageType.toProcessIpcMessageTypeEnum(msg.what)}, arg1 = ${msg.arg1}, arg2 = ${msg.arg2}, data = ${msg.data}, replyTo = ${msg.replyTo}")
            val service = serviceRef.get()
            if (msg.what == ProcessIpcMessageType.MSG_SEND_CLIENT_MESSENGER.rawValue) {
                // Until this arrives, sendMessageToClient drops every message because
                // outgoingMessenger is null.
                service?.outgoingMessenger = msg.replyTo
            }
            else if(msg.what == ProcessIpcMessageType.MSG_INITIALIZE_REQUEST.rawValue) {
                // Starts lifecycle observation. With a null model, as after unbind, this does
                // nothing, and initialize itself ignores repeated requests.
                service?.processIpcModel?.initialize()
            } else {
                super.handleMessage(msg)
            }
        }
    }

    internal var incomingMessenger: Messenger = Messenger(ServiceIncomingHandler(this))
    internal var outgoingMessenger: Messenger? = null
    internal var processIpcModel: ProcessIpcModel? = null

    internal fun releaseResources() {
        processIpcModel?.cleanup()
        processIpcModel = null

        outgoingMessenger = null

        SecondProcessManager.cleanup()
    }

    override fun onBind(intent: Intent): IBinder {
        // Each bind creates a new model that does not observe the lifecycle until the client sends
        // MSG_INITIALIZE_REQUEST.
        processIpcModel = ProcessIpcModel()
        processIpcModel?.addListener(this)

        SecondProcessManager.initialize(applicationContext)

        return incomingMessenger.binder
    }

    override fun onRebind(intent: Intent) {
        processIpcModel = ProcessIpcModel()
        processIpcModel?.addListener(this)

        SecondProcessManager.initialize(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean {
        releaseResources()
        // Returning true makes the system call onRebind instead of onBind when clients bind again,
        // which is why onRebind rebuilds the same state.
        return true
    }

    override fun onUpdateProcessState(newForegroundState: Boolean) {
        // Foreground is encoded in arg1 as 1 or 0, and arg2 is always 0.
        sendMessageToClient(
            msgType = ProcessIpcMessageType.MSG_FOREGROUND_STATUS_RESPONSE,
            argInt = if(newForegroundState) 1 else 0,
            bundle = null
        )
    }

    internal fun sendMessageToClient(msgType: ProcessIpcMessageType, argInt: Int, bundle: Bundle?) {
        DefaultLogger.d("ProcessIpcService", "sendMessageToClient: sending msgType = ${msgType}, argInt = ${argInt}, bundle = ${bundle}")

        try {
            val msg = Message.obtain(null, msgType.rawValue, argInt, 0)
            if(bundle != null) {
                msg.data = bundle
            }
            outgoingMessenger?.send(msg)

        } catch (e: RemoteException) {
            DefaultLogger.e("ProcessIpcService", "sendMessageToClient: RemoteException while sending message to view: ${e.stackTraceString()}")
            // A failed send tears down the model as well, so no further updates go out until a new
            // bind.
            releaseResources()
            e.printStackTrace()
        }
    }
}
