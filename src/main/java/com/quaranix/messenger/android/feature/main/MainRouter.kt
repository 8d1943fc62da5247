/*
 * Picks the first screen in a fixed order of checks. The order is lock screen, then forced
 * password change, then a logged-in home or notification target, then onboarding. A notification
 * payload, if one is given, can point a logged-in user to a chat channel or a feed article instead
 * of the plain home screen. Chat navigation happens later, when the channel appears in the local
 * database.
 */
package com.quaranix.messenger.android.feature.main

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import common.ui.activity.BaseActivity
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTab
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.io.model.receive.EventType
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import app.errors2.ErrorStateHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.model.News
import app.persistence.dao.ChannelDao
import app.repository.ChannelsRepository
import app.router.CursorMapper
import app.settings.AppLockTimeOutDelegate
import app.chat.storage.SessionPreferences

/**
 * Checks if user is logged in or not and decides which activity to open
 */
class MainRouter(
    activity: BaseActivity,
    val navigator: AppNavigator,
    private val channelsRepository: ChannelsRepository,
    private val sharedPrefsStorage: SessionPreferences,
    private val notificationPayload: FirebasePayload?,
    private val errorHandler: ErrorStateHandler,
    private val channelDao: ChannelDao,
    private val appLockTimeOutDelegate: AppLockTimeOutDelegate
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    init {
        // Registering here lets clear run on the activity's ON_DESTROY.
        activity.lifecycle.addObserver(this)
    }

    fun route() {
        when {
            // A null appUnlocked value counts as locked. Passing the payload lets the unlock
            // screen continue to the notification target.
            appLockTimeOutDelegate.appUnlocked.value != true && appLockTimeOutDelegate.hasStoredPasscode() -> {
                navigator.openSecurityUnlock(true, notificationPayload)
            }
            // Checked before the general logged-in case, so SSO users are never sent to onboarding
            // for a password change.
            sharedPrefsStorage.isLoggedIn && !sharedPrefsStorage.isSsoLogin && sharedPrefsStorage.enforcePasswordChange -> {
                navigator.openOnBoarding()
            }
            sharedPrefsStorage.isLoggedIn -> {
                // A non-null result means a notification branch already handled navigation. The
                // chat branch returns Unit and the article branch returns the started Intent. Any
                // other event type, or a missing id, gives null and falls back to HomeActivity.
                val intent = notificationPayload?.let { payload ->
                    when (payload.eventType) {
                        EventType.CHAT_MESSAGE_CREATED -> {
                            val channelId = payload.target?.params?.get("id")
                            if (channelId != null) {
                                // The fetched value is discarded here; only errors are handled.
                                channelsRepository.getChannel(channelId)
                                    .subscribe({}, errorHandler::onError)

                                // The channel opens on the first row that passes NOT_EMPTY_FILTER.
                                // take(1) ensures it opens only once.
                                channelDao.observeChannel(channelId)
                                    .filter(CursorMapper.NOT_EMPTY_FILTER)
                                    .take(1)
                                    .subscribe({
                                        navigator.openChannel(it, true)
                                    }, errorHandler::onError)
                                Unit
                            } else null
                        }

                        EventType.BLOG_ARTICLE_PUBLISHED -> {
                            val params = when {
                                // Target params take precedence, then the first affected object's
                                // params. If neither exists, the map is empty, so articleId is
                                // null.
                                payload.target != null -> payload.target.params
                                payload.affectedObjects != null -> payload.affectedObjects[0].params
                                else -> emptyMap()
                            }
                            // params itself may be null, so each lookup is guarded. Only articleId
                            // is required; appId and senderId may stay null in News.
                            val articleId = params?.get("id")
                            val senderId = params?.get("senderId")
                            val appId = params?.get("appId")

                            if (articleId != null) {
                                val news = News(articleId, appId, senderId)
                                // apply returns the Intent after starting it, which makes the
                                // branch result non-null.
                                navigator.homeIntent(HomeTab.FEEDS).apply {
                                    putExtra("newsItem", news);
                                    putExtra("fromNotification", true);
                                    navigator.activity.startActivity(this)
                                }

                            } else null
                        }
                        else -> {
                            null
                        }
                    }
                }
                //in case of some no fcm:
                if (intent == null) {
                    Intent(navigator.activity, HomeActivity::class.java).apply {
                        navigator.activity.startActivity(this)
                    }
                }
            }
            else -> {
                // Reached when there is no stored passcode lock and the user is not logged in.
                Intent(navigator.activity, OnBoardingActivity::class.java).apply {
                    navigator.activity.startActivity(this)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        // Stops subscriptions held here when the activity is destroyed. The notification channel
        // subscriptions are not held here, since MainActivity finishes right after routing.
        disposables.dispose()
    }
}
