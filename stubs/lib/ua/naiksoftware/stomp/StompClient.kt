// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), which is not served: a STOMP 1.1
// client over a ConnectionProvider. connect() sends CONNECT when the connection opens; topic()
// subscribes once per destination and headers and gives the MESSAGE frames the path matcher
// assigns to it; send() waits until CONNECTED has been received.
package ua.naiksoftware.stomp

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompCommand
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.PathMatcher
import ua.naiksoftware.stomp.pathmatcher.SimplePathMatcher
import ua.naiksoftware.stomp.provider.ConnectionProvider

class StompClient(val connectionProvider: ConnectionProvider) {

    /** Subscription id by topic. */
    val topics = ConcurrentHashMap<TopicKey, String>()
    private val streamMap = ConcurrentHashMap<TopicKey, Flowable<StompMessage>>()

    val lifecyclePublishSubject: PublishSubject<LifecycleEvent> = PublishSubject.create()
    val messageStream: PublishSubject<StompMessage> = PublishSubject.create()
    val connectionStream: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val heartBeatTask = HeartBeatTask { beat -> connectionProvider.send(beat).onErrorComplete().subscribe() }

    private var pathMatcher: PathMatcher = SimplePathMatcher()
    private var lifecycleDisposable: Disposable? = null
    private var messagesDisposable: Disposable? = null
    var legacyWhitespace = false

    val isConnected: Boolean
        get() = connectionStream.value == true

    fun setPathMatcher(pathMatcher: PathMatcher) {
        this.pathMatcher = pathMatcher
    }

    fun withClientHeartbeat(ms: Int): StompClient {
        heartBeatTask.clientHeartbeat = ms
        return this
    }

    /**
     * The server interval only goes into the CONNECT frame's heart-beat header, and nothing here
     * watches the server's incoming beats; the library reports their absence as a
     * FAILED_SERVER_HEARTBEAT lifecycle event, which this stub never emits.
     */
    fun withServerHeartbeat(ms: Int): StompClient {
        heartBeatTask.serverHeartbeat = ms
        return this
    }

    fun lifecycle(): Flowable<LifecycleEvent> = lifecyclePublishSubject.toFlowable(BackpressureStrategy.BUFFER)

    fun connect() = connect(null)

    fun connect(headers: List<StompHeader>?) {
        if (isConnected) return
        lifecycleDisposable?.dispose()
        lifecycleDisposable = connectionProvider.lifecycle().subscribe { event ->
            when (event.type) {
                LifecycleEvent.Type.OPENED -> {
                    val connectHeaders = ArrayList<StompHeader>()
                    connectHeaders.add(StompHeader("accept-version", "1.1,1.2"))
                    connectHeaders.add(StompHeader("heart-beat", "${heartBeatTask.clientHeartbeat},${heartBeatTask.serverHeartbeat}"))
                    if (headers != null) connectHeaders.addAll(headers)
                    connectionProvider.send(StompMessage(StompCommand.CONNECT, connectHeaders, null).compile(legacyWhitespace))
                        .subscribe({ lifecyclePublishSubject.onNext(event) }, { lifecyclePublishSubject.onNext(event) })
                }
                LifecycleEvent.Type.CLOSED -> {
                    connectionClosed()
                    lifecyclePublishSubject.onNext(event)
                }
                else -> lifecyclePublishSubject.onNext(event)
            }
        }
        messagesDisposable?.dispose()
        messagesDisposable = connectionProvider.messages()
            .map { StompMessage.from(it) }
            .filter { heartBeatTask.consumeHeartBeat(it) }
            .doOnNext { messageStream.onNext(it) }
            .filter { it.stompCommand == StompCommand.CONNECTED }
            .subscribe({ connectionStream.onNext(true) }, { lifecyclePublishSubject.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(it))) })
    }

    private fun connectionClosed() {
        heartBeatTask.shutdown()
        connectionStream.onNext(false)
        topics.clear()
        streamMap.clear()
    }

    fun send(destination: String, data: String?): Completable =
        send(StompMessage(StompCommand.SEND, listOf(StompHeader("destination", destination)), data))

    fun send(stompMessage: StompMessage): Completable {
        val completable = connectionProvider.send(stompMessage.compile(legacyWhitespace))
        val connected = connectionStream.filter { it }.firstElement().ignoreElement()
        return completable.startWith(connected)
    }

    fun topic(destinationPath: String): Flowable<StompMessage> = topic(destinationPath, null)

    fun topic(destinationPath: String, headerList: List<StompHeader>?): Flowable<StompMessage> {
        val key = TopicKey(destinationPath, headerList.orEmpty())
        return streamMap.getOrPut(key) {
            subscribePath(key).andThen(
                messageStream.filter { it.stompCommand == StompCommand.MESSAGE && pathMatcher.matches(key, it) }
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .doFinally { unsubscribePath(key).onErrorComplete().subscribe() }
                    .share()
            )
        }
    }

    private fun subscribePath(key: TopicKey): Completable = Completable.defer {
        if (topics.containsKey(key)) return@defer Completable.complete()
        val topicId = UUID.randomUUID().toString()
        topics[key] = topicId
        val headers = ArrayList<StompHeader>()
        headers.add(StompHeader("id", topicId))
        headers.add(StompHeader("destination", key.destination))
        headers.add(StompHeader("ack", "auto"))
        headers.addAll(key.headerList)
        send(StompMessage(StompCommand.SUBSCRIBE, headers, null))
    }

    fun unsubscribePath(key: TopicKey): Completable {
        streamMap.remove(key)
        val topicId = topics.remove(key) ?: return Completable.complete()
        return send(StompMessage(StompCommand.UNSUBSCRIBE, listOf(StompHeader("id", topicId)), null))
    }

    fun disconnect() {
        heartBeatTask.shutdown()
        messagesDisposable?.dispose()
        connectionProvider.disconnect()
        connectionStream.onNext(false)
        topics.clear()
        streamMap.clear()
    }
}
