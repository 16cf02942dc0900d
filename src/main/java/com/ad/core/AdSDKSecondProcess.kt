/*
 * Keeps the application context for a secondary process and shares it with CommonContext.
 * initialize clears the previous state first, and cleanup sets both back to null.
 */
package com.ad.core

import android.content.Context
import com.obleno.common.CommonContext

object AdSDKSecondProcess {
    var applicationContext: Context? = null
        private set

    fun initialize(context: Context) {
        cleanup()
        applicationContext = context.applicationContext

        CommonContext.setSecondaryContext(context)
    }

    fun cleanup() {
        applicationContext = null

        CommonContext.setSecondaryContext(null)
    }
}
