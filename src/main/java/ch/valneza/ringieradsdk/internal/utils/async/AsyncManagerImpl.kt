package ch.valneza.ringieradsdk.internal.utils.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background tasks share one pool of worker threads; main-thread tasks are posted to the main
 * looper, or run at once when the caller is already on it.
 */
internal class AsyncManagerImpl : AsyncManager {

    /**
     * Cached pool: each task takes an idle thread or starts a new one, never waiting in a queue.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun runAsync(runnable: Runnable) {
        executor.execute(runnable)
    }

    override fun runOnMainThread(runnable: Runnable) {
        // Running inline puts this task ahead of anything already posted to the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run()
        else mainHandler.post(runnable)
    }
}
