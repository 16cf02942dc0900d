/*
 * Forwards error, info and debug messages to Timber under the fixed tag "RingierAd". Each call
 * first checks the shared configuration and drops the message when console logging is switched
 * off.
 */
package ch.valneza.ringieradsdk.internal.misc

import ch.valneza.ringieradsdk.internal.di.RingierAdServiceLocator
import timber.log.Timber

internal object Logger {

    fun e(message: String) {
        if (canLog()) Timber.tag("RingierAd").e(message)
    }

    fun e(error: Throwable) {
        if (canLog()) Timber.tag("RingierAd").e(error)
    }

    fun e(error: Throwable, message: String) {
        if (canLog()) Timber.tag("RingierAd").e(error, message)
    }


    fun i(message: String) {
        if (canLog()) Timber.tag("RingierAd").i(message)
    }

    fun d(message: String) {
        if (canLog()) Timber.tag("RingierAd").d(message)
    }


    /**
     * The configuration is looked up again on every call rather than cached here.
     */
    private fun canLog() = RingierAdServiceLocator.provideRingierAdConfiguration().shouldLogToConsole

}
