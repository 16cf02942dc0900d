/*
 * Process-wide named event router. Receivers register under unique names, and senders deliver
 * events to listed names or to all receivers through the reserved name ALL. Delivery runs under
 * the same lock as registration, so callbacks execute synchronously while it is held.
 */
package com.ad.core.router

object PSP {
    interface ReceiverInterface {
        fun onEventReceived(senderName: String?, event: String, payload: Map<String, Any>)
    }

    private val receivers : LinkedHashMap<String, ReceiverInterface> = linkedMapOf()
    const val TARGET_NAME_ALL = "ALL"

    // ****** API
    fun register(name : String, receiver: ReceiverInterface): Boolean {
        // ALL is reserved for broadcasting and can never be registered or unregistered. A
        // duplicate name is rejected, and the first receiver is kept.
        if(name == TARGET_NAME_ALL) return false
        synchronized(receivers) {
            if (receivers[name] == null) {
                receivers[name] = receiver
                return true
            }
        }
        return false
    }

    fun unregister(name : String): Boolean {
        if(name == TARGET_NAME_ALL) return false
        var result = false
        synchronized(receivers) {
            receivers.remove(name)?.let {
                result = true
            }
        }
        return result
    }

    fun sendEvent(targetName : List<String>, senderName: String, event: String, payload: Map<String, Any>) {
        synchronized(receivers) {
            // Listing a target twice, or ALL plus a name, delivers the event to that receiver more
            // than once.
            targetName.forEach { target: String ->
                if(target == TARGET_NAME_ALL) {
                    // broadcast
                    receivers.forEach{ (_, v) ->
                        v.onEventReceived(senderName, event, payload)
                    }
                } else {
                    receivers[target]?.onEventReceived(senderName, event, payload)
                }
            }
        }
    }
}
