// Stand-in for the Obleno SDK's logger (com.obleno.common.log.DefaultLogger), which is not in the tree.
package com.obleno.common.log

import android.util.Log

object DefaultLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
