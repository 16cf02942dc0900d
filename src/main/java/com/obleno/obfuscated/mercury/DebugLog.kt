/*
 * Routes tagged log text: debug messages print to standard output only when the switch is on,
 * while error messages always go to the shared logger.
 */
package com.obleno.obfuscated.mercury

import com.obleno.common.log.DefaultLogger

/**
 * Logging helper; debug output is only produced while [ENABLED] is set.
 */
internal object DebugLog {

    const val ENABLED = false

    /**
     * Inlined with a lambda, so the message is never built while disabled.
     */
    inline fun d(tag: String, statement: () -> String) {
        if (!ENABLED) {
            return
        }
        println("$tag: ${statement()}")
    }

    fun e(tag: String, throwable: Exception, statement: () -> String) {
        DefaultLogger.e(tag, statement(), throwable)
    }

    fun e(tag: String, statement: () -> String) {
        DefaultLogger.e(tag, statement())
    }
}
