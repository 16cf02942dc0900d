// Stand-in for the Obleno SDK's client of ProcessIpcService (com.obleno.obfuscated.multiprocess), which is not in the tree.
package com.obleno.obfuscated.multiprocess

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.ad.core.multiprocess.ProcessIpcModelInterface
import com.ad.core.multiprocess.ipc.ProcessIpcService
import com.obleno.obfuscated.ipc.ProcessIpcMessageType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Binds to [ProcessIpcService], which runs in the other process, hands it a messenger, asks it to
 * start, and reports the foreground state it sends back.
 */
class UiProcessIpcModel(context: Context) : ProcessIpcModelInterface {
    private val context = context.applicationContext ?: context
    private val listeners = CopyOnWriteArrayList<ProcessIpcModelInterface.Listener>()
    private val mutableState = MutableStateFlow(false)
    private var bound = false
    private var serviceMessenger: Messenger? = null

    override val state: StateFlow<Boolean>
        get() = mutableState

    private val incomingMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == ProcessIpcMessageType.MSG_FOREGROUND_STATUS_RESPONSE.rawValue) {
                val inForeground = msg.arg1 == 1
                mutableState.value = inForeground
                listeners.forEach { it.onUpdateProcessState(inForeground) }
            } else {
                super.handleMessage(msg)
            }
        }
    })

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val messenger = Messenger(service ?: return)
            serviceMessenger = messenger
            try {
                messenger.send(Message.obtain(null, ProcessIpcMessageType.MSG_SEND_CLIENT_MESSENGER.rawValue).also {
                    it.replyTo = incomingMessenger
                })
                messenger.send(Message.obtain(null, ProcessIpcMessageType.MSG_INITIALIZE_REQUEST.rawValue))
            } catch (e: RemoteException) {
                serviceMessenger = null
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceMessenger = null
        }
    }

    override fun initialize() {
        if (bound) return
        bound = context.bindService(Intent(context, ProcessIpcService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun isInForeground(): Boolean = mutableState.value

    override fun addListener(listener: ProcessIpcModelInterface.Listener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: ProcessIpcModelInterface.Listener) {
        listeners.remove(listener)
    }

    override fun cleanup() {
        if (bound) {
            context.unbindService(connection)
            bound = false
        }
        serviceMessenger = null
        listeners.clear()
    }
}
