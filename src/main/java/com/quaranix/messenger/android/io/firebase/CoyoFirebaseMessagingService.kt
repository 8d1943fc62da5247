/*
 * Handles Firebase Cloud Messaging callbacks. A new token is stored and, for a signed-in user with
 * a non-blank userId, registered through registerDevice. A received message is parsed and updates
 * the badge. For four event types it also becomes a notification, which opens MainActivity through
 * a pending intent built from the message.
 */
package com.quaranix.messenger.android.io.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.core.ChannelState
import app.chat.storage.SessionPreferences
import app.push.NotificationHelper
import app.push.PayloadParser
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.EventType
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import org.koin.android.ext.android.inject

/**
 * Receives push messages: keeps the token where the app reads it and registers it for the signed-in
 * user, and turns data messages into notifications that open MainActivity with the payload.
 */
class CoyoFirebaseMessagingService : FirebaseMessagingService() {

    private val sharedPrefsStorage: SessionPreferences by inject()
    private val apiInterface: CoyoApiInterface by inject()
    private val payloadParser: PayloadParser by inject()
    private val notificationHelper: NotificationHelper by inject()
    private val channelState: ChannelState by inject()

    override fun onNewToken(token: String) {
        sharedPrefsStorage.prefs.getString("firebase_token", "").set(token)
        val userId = sharedPrefsStorage.userId
        // When signed out, or when there is no userId, the token is only stored.
        if (sharedPrefsStorage.isLoggedIn && userId.isNotBlank()) {
            apiInterface.registerDevice(
                userId,
                RegisterDeviceRequest(name = "${Build.BRAND} ${Build.MODEL}", token = sharedPrefsStorage.firebaseTokenForProject)
            ).subscribe({}, {})
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message the parser cannot turn into a payload is dropped.
        val payload = payloadParser.parse(remoteMessage) ?: return
        // Runs before the filter below, so the badge is updated even for a suppressed chat
        // message.
        payload.badgeCount?.let { notificationHelper.updateBadge(this, it) }
        // A chat message for the channel whose messages screen is resumed is already on screen.
        if (payload.eventType == EventType.CHAT_MESSAGE_CREATED && payload.target?.params?.get("id") == channelState.workspaceId) return
        // Any other event type gets no notification, only the badge update.
        when (payload.eventType) {
            EventType.CHAT_MESSAGE_CREATED, EventType.BLOG_ARTICLE_PUBLISHED,
            EventType.TIMELINE_ITEM_RECEIVED, EventType.NOTIFICATION_RAISED -> {
                val channelId = getString(R.string.default_notification_channel_id)
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only from Android 8.0; creating one that already
                // exists does not add a second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(
                        NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                    )
                }
                // The same message id gives the same notification id, so a repeated message
                // replaces its notification. Without an id, the current time cut to 32 bits is
                // used.
                val requestCode = remoteMessage.messageId?.hashCode() ?: System.currentTimeMillis().toInt()
                val intent = notificationHelper.buildPendingIntent(this, requestCode, MainActivity::class.java, remoteMessage)
                val notification = notificationHelper.buildNotification(
                    this, channelId, remoteMessage.notification?.title, remoteMessage.notification?.body, intent
                )
                manager.notify(requestCode, notification.build())
            }
            else -> Unit
        }
    }

    companion object {
        const val ZERO = 0
    }
}
