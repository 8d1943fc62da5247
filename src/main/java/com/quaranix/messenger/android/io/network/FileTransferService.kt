/*
 * Runs as a foreground service while files transfer. On Android O and later, onCreate registers a
 * low-importance notification channel, and both onCreate and onStartCommand post the ongoing
 * notification through startForeground. An intent whose boolean extra "stop-command" is true makes
 * the service stop itself; otherwise START_STICKY asks the system to recreate it after it is
 * killed. Binding returns a plain Binder that exposes no methods.
 */
package com.quaranix.messenger.android.io.network

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.quaranix.esa.engage.android.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sync.ChannelRepository
import app.sync.FileTransferManager

class FileTransferService : Service(), KoinComponent {
    private val transferRepository by inject<ChannelRepository>()
    private val transferClient by inject<FileTransferManager>()

    private inner class LocalBinder : Binder()

    /**
     * Set in onCreate; onBind depends on onCreate having run first, which the Service lifecycle
     * ensures.
     */
    private lateinit var binder: LocalBinder

    private fun startForegroundNotification() {
        // Below Android O nothing is posted and the service is not moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is passed both to the builder and to setChannelId, and must match the
            // channel created in onCreate, or the notification is not shown on Android O and
            // later.
            val builder = NotificationCompat.Builder(this, resources.getString(R.string.transfer_files_notification_channel_id))
            builder.setChannelId(resources.getString(R.string.transfer_files_notification_channel_id))
            builder.setSmallIcon(com.quaranix.esa.engage.android.R.drawable.ic_file_transfer_notification)
            builder.setContentTitle(resources.getString(R.string.transfer_files_notification_title))
            builder.setContentText(resources.getString(R.string.transfer_files_notification_content, resources.getString(R.string.app_name)))
            // the notification is ongoing
            builder.setOngoing(true)
            val notification = builder.build()
            // Calling this again with the same id 10210 replaces the shown notification, so the
            // repeat call from onStartCommand does not add a second one.
            startForeground(10210, notification)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        binder = LocalBinder()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                resources.getString(R.string.transfer_files_notification_channel_id),
                resources.getString(R.string.transfer_files_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = resources.getString(R.string.transfer_files_channel_description)
            channel.setShowBadge(true)
            // Creating a channel whose id already exists does not make a duplicate, so this can
            // run on every onCreate.
            notificationManager.createNotificationChannel(channel)
        }

        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs before the stop check, so the notification is posted even for a start that only
        // asks the service to stop.
        startForegroundNotification()
        if (intent != null && intent.getBooleanExtra("stop-command", false)) {
            stopSelf()
        }

        return START_STICKY
    }
}
