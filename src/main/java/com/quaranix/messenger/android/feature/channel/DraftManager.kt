package com.quaranix.messenger.android.feature.channel

import androidx.lifecycle.toLiveData
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.channel.ui.ChannelViewModel
import app.channel.ui.MessagesActivityBase
import app.observer.ObserverDispatcher
import app.sync.observeDistinct
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Makes the drafts handling lifecycle aware.
 */
class DraftManager(
  private val channelActivity: MessagesActivityBase,
  val channelId: String,
  private val viewModel: ChannelViewModel
) : LifecycleObserver {

  /** The view model the drafts are saved through. */
  val channelViewModel: ChannelViewModel
    get() = viewModel

  private var messageSaver: Disposable? = null
  /**
   * A PublishSubject keeps no history, so text emitted before a subscriber exists is lost.
   */
  private val draftSubject: PublishSubject<String> = PublishSubject.create()
  /**
   * Every text change is treated as user interaction and pushed to the draft subject.
   */
  val textListener: (String) -> Unit = DraftTextListener()

  init {
    channelActivity.lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Event.ON_DESTROY)
  fun cleanup() {
    // Disposing ends the draft saving subscription with the activity; nothing is saved after
    // destruction.
    messageSaver?.dispose()
  }

  /**
   * Initializes the draft manager for this view and channel
   */
  @OnLifecycleEvent(Event.ON_CREATE)
  fun initialize() {
    // Distinct filtering means repeated identical channel values are not dispatched to the
    // observer again.
    viewModel.channelDao.observeChannelDraft(channelId).toFlowable(io.reactivex.BackpressureStrategy.LATEST).toLiveData()
      .observeDistinct(channelActivity, ObserverDispatcher(this))
  }

  /** The activity whose chat box shows the draft. */
  fun getChannelActivity(): MessagesActivityBase = channelActivity

  /** The typed texts, to be saved as drafts. */
  fun getDraftSubject(): PublishSubject<String> = draftSubject

  /** Keeps the draft saving subscription, so it ends with the activity. */
  fun setMessageSaver(saver: Disposable) {
    messageSaver = saver
  }

  private inner class DraftTextListener : (String) -> Unit {
    override fun invoke(text: String) {
      channelActivity.onUserInteraction()
      draftSubject.onNext(text)
    }
  }
}
