// Stand-in for the ad core's phone helpers that are not in the tree (com.ad.core.utils.phone): skip offsets and notification icons.
package com.ad.core.utils.phone

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationManagerCompat
import com.ad.core.adFetcher.model.Creative
import com.ad.core.utils.common.extension.toTimeInSeconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

object UtilsPhone {
    /** The creative's skipoffset in seconds: a time (HH:MM:SS[.mmm]) or a percentage of [duration]. */
    fun getSkipOffsetFromStr(creative: Creative?, duration: Double?): Double? {
        val skipOffset = creative?.linear?.skipoffset ?: return null
        return if (skipOffset.contains("%")) skipOffset.toTimeInSeconds(duration) else skipOffset.toTimeInSeconds()
    }
}

/** Loads the icon, then shows the notification with it as its large icon. */
internal suspend fun loadIconAndNotify(
    iconURLString: String,
    context: Context,
    title: String,
    text: String,
    autoCancel: Boolean?,
    pendingIntent: PendingIntent?,
    notificationLogic: NotificationLogic
) {
    val bitmap = withContext(Dispatchers.IO) {
        URL(iconURLString).openStream().use { BitmapFactory.decodeStream(it) }
    }
    val notification = notificationLogic.constructNotification(context, title, text, bitmap, autoCancel, pendingIntent, null)
    NotificationManagerCompat.from(context).notify(notification.first, notification.second)
}
