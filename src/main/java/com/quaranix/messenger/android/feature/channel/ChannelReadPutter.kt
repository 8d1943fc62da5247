package com.quaranix.messenger.android.feature.channel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.OnLifecycleEvent
import app.channel.ui.ChannelReadReceiptSender
import app.channel.ui.MessagesActivityBase
import app.chat.storage.SessionPreferences
import app.model.SendChannelRead

/**
 * Observes the lifecycle events in order to call "read" as the user sees the messages
 */
class ChannelReadPutter(
    private val channelId: String,
    private val channelReadSender: ChannelReadReceiptSender,
    private val channelActivity: MessagesActivityBase,
    private val sharedPrefsStorage: SessionPreferences
) : LifecycleObserver {

  init {
    channelActivity.lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Event.ON_DESTROY)
  fun cleanUp() {
    // Unregisters itself so the activity lifecycle keeps no reference after destruction.
    channelActivity.lifecycle.removeObserver(this)
  }

  /**
   * The user is leaving the view or the app is going to the background
   */
  @OnLifecycleEvent(Event.ON_PAUSE)
  fun markAsReadWhenPausing() {
    // Sent on every pause, so leaving the screen or backgrounding the app each marks the channel
    // read again.
    val readDto = SendChannelRead(channelId, sharedPrefsStorage.userId)
    // Hands the read event to the sender's subject, which decides when it is actually sent.
    channelReadSender.sendSubject.onNext(readDto)
  }
}
