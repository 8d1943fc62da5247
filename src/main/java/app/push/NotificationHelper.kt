/*
 * Supports push notifications by setting the launcher badge count, building a PendingIntent and
 * building a notification. The PendingIntent opens a given activity once and carries the message
 * data as extras. The notification builder has sound, lights, the accent color and the app icon.
 * The PendingIntent from buildPendingIntent can be passed to buildNotification as its content
 * intent, and the caller posts the returned builder.
 */
package app.push

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.core.ImageUrlFormatter
import app.image.AvatarImageLoader
import com.quaranix.esa.engage.android.R
import com.google.firebase.messaging.RemoteMessage
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger

class NotificationHelper(private val imageLoader: AvatarImageLoader, private val imageUrlFormatter: ImageUrlFormatter) {

    fun updateBadge(context: Context, badgeCount: Int) {
        try {
            // A ShortcutBadgeException is swallowed, so a failed badge update never reaches the
            // caller, and it is logged only when the ShortcutBadger tag allows DEBUG.
            ShortcutBadger.applyCountOrThrow(context, badgeCount)
        } catch (exception: ShortcutBadgeException) {
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG))
                Log.d("ShortcutBadger", "Unable to execute badge", exception)
        }
    }

    fun buildPendingIntent(context: Context, requestCode: Int, destinationActivityClass: Class<out Activity>, remoteMessage: RemoteMessage?): PendingIntent {
        val intent = Intent(context, destinationActivityClass)
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and removes
        // activities above it, so repeated taps do not stack copies.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Each data pair becomes a String extra under the same key, and a null message adds no
        // extras.
        remoteMessage?.data?.forEach { entry ->
            intent.putExtra(entry.key, entry.value)
        }

        // FLAG_ONE_SHOT lets the intent fire once, and different request codes keep otherwise
        // identical intents from matching each other.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT)
    }

    fun buildNotification(context: Context, channelId: String, tittle: String?, body: String?, intent: PendingIntent?): NotificationCompat.Builder {
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
            setLights(Color.BLUE, DIOD_BLINK_TIME, DIOD_BLINK_TIME)
            setDefaults(Notification.DEFAULT_SOUND)
            setColor(ContextCompat.getColor(context, R.color.colorAccent))
            setSmallIcon(R.drawable.notification_icon)
            // A null title or body is set as an empty string instead of being left unset.
            setContentTitle(tittle ?: "")
            setContentText(body ?: "")
            setAutoCancel(true)
            setSound(notificationSound)
            setContentIntent(intent)
        }
        return notificationBuilder
    }

    companion object {
        /**
         * Used as both the on and off time of the LED blink, in milliseconds.
         */
        private const val DIOD_BLINK_TIME = 500
    }

}
