package welvifen.app.ui.players

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.session.MediaButtonReceiver
import welvifen.app.R
import welvifen.app.models.Song

/**
 * The one media notification of the player: the song (or the item's name) with a play/pause
 * button that goes to the media session, and a tap that opens the player in MainActivity.
 */
object NotificationHelper {
    /**
     * startForeground and notify use the same id, so each call replaces the one notification.
     */
    const val NOTIFICATION_ID = 1
    private const val CHANNEL_ID = "energy_player"

    /**
     * The service runs in the foreground while it plays or buffers. A paused player leaves the
     * foreground but keeps its notification, so it can be swiped away.
     */
    fun showNotification(
        context: Context,
        playbackState: PlaybackStateCompat,
        service: Service,
        song: Song?,
        mediaSession: MediaSessionCompat,
        foreground: Boolean = playbackState.state == PlaybackStateCompat.STATE_PLAYING
                || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
    ) {
        val manager = NotificationManagerCompat.from(context)
        // Channels exist from Android O on. The channel is created on the first call and reused
        // after that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.player_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }

        // Buffering keeps the service in the foreground but shows the play button.
        val isPlaying = playbackState.state == PlaybackStateCompat.STATE_PLAYING
        val playPauseAction = NotificationCompat.Action(
            if (isPlaying) R.drawable.ic_pause_button else R.drawable.ic_play,
            context.getString(if (isPlaying) R.string.player_notification_pause else R.string.player_notification_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
        )
        // MainActivity takes OPEN_ACTION and opens the player of the current media type.
        val openPlayer = PendingIntent.getActivity(
            context,
            0,
            Intent("OPEN_ACTION").setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(song?.name)
            .setContentText(song?.artist ?: song?.description)
            .setContentIntent(openPlayer)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setOngoing(foreground)
            .addAction(playPauseAction)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(0)
            )
            .build()

        if (foreground) {
            service.startForeground(NOTIFICATION_ID, notification)
        } else {
            // DETACH keeps the notification up after leaving the foreground. notify then shows its
            // paused content.
            service.stopForeground(Service.STOP_FOREGROUND_DETACH)
            manager.notify(NOTIFICATION_ID, notification)
        }
    }
}
