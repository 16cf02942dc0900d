/*
 * Supplies the Cast framework with its configuration: the receiver application ID comes from a
 * string resource, and media sessions use default notification settings.
 */
package welvifen.app.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import welvifen.app.R

/**
 * To use Google cast it is necessary to implement a [OptionsProvider].
 */

class CastOptionsProvider : OptionsProvider {
    /**
     * Builds the options in dependency order: notification options go into media options, which go
     * into the cast options.
     */
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions =
            NotificationOptions.Builder()
                .build()
        val mediaOptions =
            CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.cast_app_id))
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
