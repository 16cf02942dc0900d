package ch.valneza.ringieradsdk.internal.utils.async

/**
 * An asynchronous task manager, that is used to run tasks on the main or background thread.
 */
internal interface AsyncManager {

    /**
     * Runs the specified [runnable] task on background thread.
     */
    fun runAsync(runnable: Runnable)

    /**
     * Runs the specified [runnable] task on main thread.
     */
    fun runOnMainThread(runnable: Runnable)
}
