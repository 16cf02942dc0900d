/*
 * Wraps collection access in synchronized blocks on a lock the caller supplies, so all access to
 * one collection must share one lock object.
 */
package ch.valneza.ringieradsdk.internal.extensions

fun <T> Collection<T>.forEachSynchronized(lock: Any, callback: (T) -> Unit) {
    synchronized(lock) {
        // The callback iterates a copy, and the lock is still held while it runs.
        toList().forEach {
            callback(it)
        }
    }
}

fun <T> MutableCollection<T>.addSynchronized(lock: Any, item: T) {
    synchronized(lock) {
        add(item)
    }
}

fun <T> MutableCollection<T>.addAllSynchronized(lock: Any, items: Collection<T>) {
    synchronized(lock) {
        addAll(items)
    }
}

fun <T> MutableCollection<T>.removeSynchronized(lock: Any, item: T) {
    synchronized(lock) {
        remove(item)
    }
}
