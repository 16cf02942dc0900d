/*
 * Posts local notifications through one notification channel and numbers each one from a counter
 * kept per instance. initializeLogic creates and registers the channel on Android O and later, and
 * cleanupLogic deletes it; each public method returns quietly when AdSDK.applicationContext is
 * null. showNotification posts at once when there is no icon URL. Otherwise it launches a
 * coroutine that hands the work and this instance to loadIconAndNotify, and a failure there falls
 * back to displayNotification without a large icon. Every notification is built by
 * constructNotification, which also hands out its id.
 */
package com.ad.core.utils.phone

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ad.core.AdSDK
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NotificationLogic(
    private val channelId: String,
    notificationStartId: Int
) {
    internal var channel: NotificationChannel? = null
    /**
     * The counter is pre-incremented when a notification is built, so the first id is
     * notificationStartId + 1; a start of 100 gives 101, then 102, and so on.
     */
    private var nextNotificationId = notificationStartId

    fun initializeLogic(disableSound: Boolean) {
        val context = AdSDK.applicationContext ?: return
        val channelName = AdSDK.applicationName

        // Because channel must be null, repeated calls do nothing until cleanupLogic clears it.
        // Below O no channel is created, but builders still receive channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(channelId, channelName, importance)
            mChannel.description = ""
            // The sound is cleared on the channel object before it is registered, since it is
            // fixed once registered.
            if (disableSound) {
                mChannel.setSound(null, null)
            }

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = ContextCompat.getSystemService(
                context,
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(mChannel)

            channel = mChannel
        }
    }

    fun cleanupLogic() {
        val context = AdSDK.applicationContext ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {

            val notificationManager = ContextCompat.getSystemService(
                context,
                NotificationManager::class.java
            )
            notificationManager?.deleteNotificationChannel(channelId)

            // Clearing the field lets a later initializeLogic create the channel again, possibly
            // with a different disableSound choice.
            channel = null
        }
    }

    fun showNotification(
        title: String,
        text: String,
        iconUrlString: String?,
        autoCancel: Boolean?,
        pendingIntent: PendingIntent?,
    ) {
        val context = AdSDK.applicationContext ?: return

        // A blank or whitespace-only URL counts as having no icon.
        if (iconUrlString == null || iconUrlString.trim().isEmpty()) {
            val notificationObj = constructNotification(
                context,
                title,
                text,
                null,
                autoCancel,
                pendingIntent,
                null
            )
            with(NotificationManagerCompat.from(context)) {
                // notificationId is a unique int for each notification that you must define
                notify(notificationObj.first, notificationObj.second)
            }
        } else {
            // Only load the image and then construct the notification after loading the image
            // If loading fails, the notification is shown without the large icon
            val coroutineExceptionHandler =
                CoroutineExceptionHandler { _, _ ->
                    displayNotification(context, title, text, null, autoCancel, pendingIntent)
                }

            // Each call creates its own scope holding only the exception handler, so the launch
            // runs on Dispatchers.Default.
            val loaderScope = CoroutineScope(coroutineExceptionHandler)
            loaderScope.launch {
                loadIconAndNotify(
                    iconURLString = iconUrlString,
                    context = context,
                    title = title,
                    text = text,
                    autoCancel = autoCancel,
                    pendingIntent = pendingIntent,
                    notificationLogic = this@NotificationLogic
                )
            }
        }
    }

    /**
     * This is the fallback path for a failed icon load; it posts with the given bitmap and no
     * actions.
     */
    private fun displayNotification(
        context: Context,
        title: String,
        text: String,
        bitmap: Bitmap?,
        autoCancel: Boolean?,
        pendingIntent: PendingIntent?
    ) {
        val notificationObj = constructNotification(
            context,
            title,
            text,
            bitmap,
            autoCancel,
            pendingIntent,
            null
        )
        NotificationManagerCompat.from(context).notify(notificationObj.first, notificationObj.second)
    }

    fun constructNotification(
        context: Context,
        title: String,
        text: String,
        bitmap: Bitmap?,
        autoCancel: Boolean?,
        pendingIntent: PendingIntent?,
        actions: List<Triple<Int, String, PendingIntent?>>?,
    ): Pair<Int, Notification> {
        // Only an exactly empty title is replaced by the application name; a title made of spaces
        // is kept as it is.
        val titleFallback = if (title.isEmpty()) AdSDK.applicationName else title
        val builder =
            NotificationCompat.Builder(context, channelId)
                .setContentTitle(titleFallback)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // The app's own icon is used as the small icon. A failure is only logged, and the build
        // still goes ahead.
        try {
            builder.setSmallIcon(context.applicationInfo.icon)
        } catch (e: Exception) {
            Log.e(
                "Notification",
                "Notification retrieval did not succeed. Notification will not show"
            )
        }

        // When autoCancel is null, the builder's default is left as it is.
        if (autoCancel != null) {
            builder.setAutoCancel(autoCancel)
        }

        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }

        pendingIntent?.let {
            builder.setContentIntent(it)
        }

        // Each Triple is read as an icon resource, a label and an optional intent for one action
        // button.
        actions?.forEach {
            builder.addAction(it.first, it.second, it.third)
        }

        // The new id is returned with the notification so the caller can pass both to notify.
        return Pair(++nextNotificationId, builder.build())
    }
}
