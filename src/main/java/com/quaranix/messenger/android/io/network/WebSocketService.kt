/*
 * Keeps one STOMP-over-WebSocket connection running while a client is bound to this Android
 * service. onCreate builds the client and its URL once. onBind starts a fresh supervisor job and
 * calls connect(), which registers lifecycle observers, launches a coroutine that waits for the
 * link before running sync steps, and then opens the socket. A CLOSED or ERROR lifecycle event
 * schedules connect() again after five seconds. onUnbind disconnects, cancels all coroutines and
 * drops the binder's reference to the service. connect() and disconnect() both reset the shared
 * disposables and connectJob, while scheduleReconnect() resets only the job.
 */
package com.quaranix.messenger.android.io.network

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.repository.ChannelsRepository
import app.repository.MyContactInteractor
import com.quaranix.messenger.android.io.adapter.SocketAdapter
import com.squareup.moshi.JsonAdapter
import app.errors2.ErrorStateHandler
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.TimeUnit
import app.repository2.NotificationRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.channel.ChannelSharedPrefsHolder
import app.chat.storage.SessionPreferences
import app.database.dao.AbstractChannelRepository
import app.database.dao.MessageDaoWrapper
import app.sync.ModelSyncer
import app.sync.PreviewManager
import app.sync.SettingsManager
import app.sync.TopicMessageFilter
import app.sync.SyncDependencies
import app.sync.TopicSubscriptionManager
import app.sync.WebSocketEventHandler
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import timber.log.Timber

/**
 * This service is here to automatically reconnect/disconnect when registered/unregistered.
 */
class WebSocketService : Service(), CoroutineScope {

    /**
     * A fixed set of STOMP topic paths, one object per destination, each returning its path from
     * path(); the last two sit under the /user/ prefix and the rest are plain topics.
     */
    sealed class SubscriptionDestination {
        abstract fun path(): String
        val value = ""

        object LikeWikiArticle : WebSocketService.SubscriptionDestination() {
            override fun path() = "/topic/like.wiki-article"
        }

        object Comment : WebSocketService.SubscriptionDestination() {
            override fun path() = "/topic/comment"
        }

        object LikeComment : WebSocketService.SubscriptionDestination() {
            override fun path() = "/topic/like.comment"
        }

        object LikeTimelineItem : WebSocketService.SubscriptionDestination() {
            override fun path() = "/topic/like.timeline-item"
        }

        object LikeFile : WebSocketService.SubscriptionDestination() {
            override fun path() = "/topic/like.file"
        }

        object LikeBlogArticle : WebSocketService.SubscriptionDestination() {
            override fun path() = "/topic/like.blog-article"
        }

        object TimelineItem : WebSocketService.SubscriptionDestination() {
            override fun path() = "/topic/timeline.item"
        }

        object TimelineItemCreated : WebSocketService.SubscriptionDestination() {
            override fun path() = "/user/topic/timeline.item.created"
        }

        object TimelineItemShared : WebSocketService.SubscriptionDestination() {
            override fun path() = "/user/topic/timeline.item.shared"
        }
    }

    /**
     * Returned from onBind so a bound caller can reach this service; onUnbind sets service to
     * null, so holders of the binder must check it before use.
     */
    inner class ServiceBinder constructor(
            var service: WebSocketService?
    ) : Binder()

    private val syncDependencies: SyncDependencies by inject()

    val topicSubscriptionManager: TopicSubscriptionManager by inject()

    val channelRepository: AbstractChannelRepository by inject()

    val messageDaoWrapper: MessageDaoWrapper by inject()

    val sessionPreferences: SessionPreferences by inject()

    private val channelsRepository: ChannelsRepository by inject()

    val myContactInteractor: MyContactInteractor by inject()

    val notificationRepository: NotificationRepository by inject()

    /**
     * Resolved by the SocketHttpClient qualifier; this is the client handed to WebSocketConnection
     * in onCreate.
     */
    private val httpClient: OkHttpClient by inject(named("SocketHttpClient"))

    val socketAdapter: SocketAdapter by inject()

    val previewStatusAdapter by inject<JsonAdapter<*>>(named("JsonAdapterWebSocketPreviewStatusResponse"))

    private val channelSharedPrefsHolder: ChannelSharedPrefsHolder by inject()

    private val modelSyncer by inject<ModelSyncer>()

    val errorHandler: ErrorStateHandler by inject()

    /**
     * Both lifecycle subscriptions observe on this scheduler, so reconnect scheduling and the
     * event handlers run there.
     */
    private val mainScheduler by inject<Scheduler>(named("MainScheduler"))

    private val previewManager: PreviewManager by inject()

    private val settingsManager: SettingsManager by inject()

    /**
     * Combined with supervisorJob in coroutineContext, so every launch in this service runs on
     * this dispatcher.
     */
    private val apiDispatcher by inject<CoroutineContext>(named("ApiDispatcher"))

    /** Channels the server reported and the local store does not hold yet. */
    val channelUpdates: PublishSubject<List<ChannelResponse>> = PublishSubject.create()

    /**
     * Polling job started by connect(); null when none is pending. cancelReconnect() cancels it
     * and resets it to null.
     */
    private var connectJob: Job? = null

    /**
     * Because the job part is a SupervisorJob, a failing child such as connectJob does not cancel
     * its sibling coroutines.
     */
    override val coroutineContext: CoroutineContext
        get() = apiDispatcher.plus(supervisorJob)

    private var binder: ServiceBinder? = null

    /**
     * Holds the lifecycle subscriptions and any pending reconnect timers; clear() disposes them
     * but leaves the container usable, which connect() relies on when it clears and then adds
     * again.
     */
    var disposables = CompositeDisposable()

    private var supervisorJob: CompletableJob = SupervisorJob()

    /**
     * Set in onCreate; isConnected() reads it, so calling that or connect() before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: StompClient

    override fun onCreate() {
        super.onCreate()
        val preferences = syncDependencies.sharedPrefsStorage
        // In web context the path includes apiContext and the CSRF token rides in the _csrf query
        // parameter; otherwise the path is fixed and the access token is sent instead. Each URL
        // carries a random number from 0 to 999 and a generated id, both fixed for this instance.
        val url = if (preferences.isWebContext()) {
            "wss://${preferences.domain}/${preferences.apiContext}/ws/${(0..999).random()}/" +
                    "${syncDependencies.uniqueable.generate()}/websocket?_csrf=${preferences.csrfToken}"
        } else {
            "wss://${preferences.domain}/api/ws/${(0..999).random()}/" +
                    "${syncDependencies.uniqueable.generate()}/websocket?access_token=${preferences.accessToken}"
        }
        // These headers go to the WebSocket handshake through WebSocketConnection; the STOMP
        // CONNECT headers are set separately in connect().
        val headers = mapOf("X-CSRF-TOKEN" to sessionPreferences.csrfToken)
        client = StompClient(WebSocketConnection(url, headers, httpClient)).apply {
            // Installed as the path matcher, so it decides which subscription each incoming
            // message destination is delivered to.
            setPathMatcher(TopicMessageFilter())
        }
    }

    /**
     * Replaces supervisorJob before calling connect(). The coroutineContext getter reads
     * supervisorJob on every launch, so each launch is parented by whichever job is current at
     * that moment.
     */
    override fun onBind(intent: Intent): IBinder {
        supervisorJob = SupervisorJob()
        connect()
        return ServiceBinder(this).also { binder = it }
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Runs while the client may still be connected, so the sync reset happens first;
        // cancelling the job afterwards stops any coroutine still in flight.
        disconnect()
        supervisorJob.cancel()
        // Leaves the binder unable to reach this service after unbind.
        binder?.service = null
        return super.onUnbind(intent)
    }

    fun connect() {
        // The early return keeps a second bind or a late reconnect timer from opening another
        // connection or registering duplicate observers.
        if (isConnected()) return

        // Drops the previous polling job, lifecycle subscriptions and reconnect timers, so after
        // this call only the new ones exist.
        cancelReconnect()
        disposables.clear()

        // Polls every 200 ms until the STOMP client reports connected. Only then does it fetch
        // preview capabilities, request a sync and refresh settings. Cancelling this job (cancelReconnect
        // or supervisorJob.cancel) skips those steps.
        connectJob = launch {
            // The loop ends only when the client connects or the job is cancelled; delay(200) is
            // where cancellation takes effect.
            while (isConnected() == false) {
                Timber.d("WebSocket, client not yet connected, waiting...")
                delay(200)
            }
            // the preview capabilities are fetched for this connection
            previewManager.getCapabilities()
            modelSyncer.requestSync()
            settingsManager.updateSettings()
        }

        // Earlier lifecycle subscriptions were cleared above; a new one is added on this connect().
        // disconnect() clears them all, together with any pending reconnect timer.
        disposables.add(
                client.lifecycle()
                        .observeOn(mainScheduler)
                        .doOnNext { Timber.d("WebSocket, lifecycle event ${it.type}") }
                        .subscribe({
                            // Example: the server drops the socket, a CLOSED event arrives, and
                            // connect() runs five seconds later unless disconnect() or another
                            // connect() disposes the timer first.
                            if (it.type == LifecycleEvent.Type.CLOSED || it.type == LifecycleEvent.Type.ERROR) {
                                scheduleReconnect()
                            }
                        }, {
                            // An error ends this subscription, so no further reconnects are
                            // scheduled from it.
                            errorHandler.onError(it)
                        })
        )

        // On open, the topics already observed are subscribed again, and the user's messaging,
        // update and notification topics are subscribed. On the main thread: their live data
        // takes sources only there.
        disposables.add(client.lifecycle().observeOn(mainScheduler).subscribe(WebSocketEventHandler(this, 1), WebSocketEventHandler(this, 2)))

        Timber.d("WebSocket, client.connect()")
        // The heartbeat is 5000 ms; the socket is opened only after both observers are registered
        // and the polling job has started.
        client.withClientHeartbeat(5000).connect(
                if (sessionPreferences.isWebContext()) {
                    // Both variants ask for STOMP 1.1; only web context adds the CSRF token to
                    // CONNECT.
                    listOf(
                            StompHeader("accept-version", "1.1"),
                            StompHeader("X-CSRF-TOKEN", sessionPreferences.csrfToken)
                    )
                } else {
                    listOf(StompHeader("accept-version", "1.1"))
                }
        )
    }

    fun disconnect() {
        cancelReconnect()
        // The sync reset and client.disconnect() run only when connected, but disposables are
        // cleared either way, so neither observers nor timers outlive this call.
        if (isConnected()) {
            modelSyncer.resetSync()
            Timber.d("WebSocket, calling .disconnect()")
            client.disconnect()
        }
        disposables.clear()
    }

    fun isConnected() = client.isConnected

    private fun cancelReconnect() {
        connectJob?.cancel()
        connectJob = null
    }

    fun scheduleReconnect() {
        // Only the polling job is cancelled; the lifecycle subscription stays, so a further CLOSED
        // or ERROR adds another timer, and the first one to fire calls connect(), which clears the
        // rest.
        cancelReconnect()
        val reconnectTimeout = 5L
        val disposable = Single.timer(reconnectTimeout, TimeUnit.SECONDS)
                .subscribe({ connect() }, errorHandler::onError)
        disposables.add(disposable)
    }

}
