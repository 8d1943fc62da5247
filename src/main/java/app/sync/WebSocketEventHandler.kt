/*
 * Handles callbacks from a STOMP websocket through one consumer class, and the kind given at
 * construction picks the branch. Kinds 0 and 1 handle lifecycle events and kind 2 forwards errors.
 * Kinds 3 to 5 handle messages from the messaging, updated and notification topics. Any other kind
 * restarts the connection. On OPENED, kind 1 creates the kind 3, 4 and 5 handlers for the topic
 * streams and adds each subscription to service.disposables. Parsed payloads are written through
 * the service's message, channel and notification repositories.
 */
package app.sync

import com.quaranix.messenger.android.io.model.receive.WebSocketChannelLeaveResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketMessageCreatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketNotificationResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import app.channel.ui.ActionConsumer
import app.logging.Logger2
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompMessage
import kotlinx.coroutines.launch
import java.net.ProtocolException

class WebSocketEventHandler(
  private val service: WebSocketService,
  private val kind: Int,
) : Consumer<Any> {
  /**
   * Each branch casts value to the type its kind expects. A handler wired to a stream of another
   * type fails with ClassCastException.
   */
  override fun accept(value: Any) {
    when(kind) {
      // This branch acts only on ERROR events: it disconnects, then schedules a reconnect.
      0 -> {
        val event = value as LifecycleEvent
        if (event.type == LifecycleEvent.Type.ERROR) {
          val service = service
          service.disconnect()
          // A failure in scheduleReconnect is caught only when the cause is a ProtocolException.
          // Otherwise, including when exception is null, it escapes accept.
          if (event.exception?.cause is ProtocolException) {
            try {
              Logger2.log("Start reconnecting timer due to error: ${event.exception}")
              service.scheduleReconnect()
            } catch (error: Exception) {
              service.errorHandler.onError(error)
            }
          } else {
            Logger2.log("Start reconnecting timer due to error: ${event.exception}")
            service.scheduleReconnect()
          }
        }
      }
      1 -> {
        val event = value as LifecycleEvent
        val service = service
        when (event.type) {
          LifecycleEvent.Type.OPENED -> {
            Logger2.log("Stomp connection opened")
            val subscriptionManager = service.topicSubscriptionManager
            val subscriptionManagerValue = subscriptionManager
            // This runs only when a webSocketService exists. For each key, the key's LiveData is
            // removed from its mediator when both are present. The stored subscription is then
            // resubscribed.
            subscriptionManagerValue.webSocketServiceStarter.webSocketService?.let { readWriteClient ->
              subscriptionManagerValue.mutableByKey.keys.forEach { id ->
                val mediator = subscriptionManagerValue.mutableByKey[id]
                val liveData = subscriptionManagerValue.liveDataByKey[id]
                if (liveData != null && mediator != null) {
                  mediator.removeSource(liveData)
                }
                // This skips only keys that have no stored subscription.
                val subscription = subscriptionManagerValue.subscriptions[id] ?: return@forEach
                with(subscriptionManagerValue) { readWriteClient.subscribeTopic(subscription) }
              }
            }

            val disposables = service.disposables

            // The work happens in doOnNext, so the subscribe consumer does nothing. Errors go to
            // the error handler.
            service
              .client.topic("/user/topic/messaging", null)
              .doOnNext(WebSocketEventHandler(service, 3))
              .subscribe(Functions.emptyConsumer(), service.errorHandler::onError).let {
                // Kept so the subscription can be disposed together with service.disposables.
                disposables.add(it)
              }

            val updatedDisposables = service.disposables

            service
              .client.topic("/user/topic/updated", null)
              .doOnNext(WebSocketEventHandler(service, 4))
              .subscribe(Functions.emptyConsumer(), service.errorHandler::onError).let {
                updatedDisposables.add(it)
              }

            val notificationDisposables = service.disposables

            service
              .client.topic("/user/topic/notification", null)
              .doOnNext(WebSocketEventHandler(service, 5))
              .subscribe(Functions.emptyConsumer(), service.errorHandler::onError).let {
                notificationDisposables.add(it)
              }
          }
          LifecycleEvent.Type.CLOSED -> Logger2.log("Stomp connection closed")
          // A null exception is replaced by a new Exception that carries the event message.
          LifecycleEvent.Type.ERROR -> service.errorHandler.onError(event.exception ?: Exception(event.message))
          else -> {}
        }
      }
      2 -> {
        val error = value as Throwable
        service.errorHandler.onError(error)
      }
      3 -> {
        val message = value as StompMessage
        Logger2.log("WebSocket, messaging, received this: ${message.payload}")
        val service = service
        // A result matching none of the handled types, including null, is logged as unknown along
        // with its destination header.
        val webSocketResponse = service.socketAdapter
          .fromJson(message.payload)

        when (webSocketResponse) {
          is WebSocketMessageCreatedResponse -> {
            // A created message with null content is ignored.
            webSocketResponse.content?.let {
              service.messageDaoWrapper.saveMessageResponse(it)
            }
          }
          is WebSocketChannelStatusUpdatedResponse -> {
            webSocketResponse.content.let { content ->

              val disposables = service.disposables

              // The channel is looked up asynchronously, and ActionConsumer receives it together
              // with the status content.
              service
                .channelRepository
                .channelDao.findChannel(content.channelId)
                .subscribe(
                  ActionConsumer(service, content),
                  service.errorHandler::onError
                ).let {
                  disposables.add(it)
                }
            }
          }
          is WebSocketChannelUpdatedResponse -> {
            webSocketResponse.channelResponse.let { channelResponse ->
              val disposables = service.disposables

              // The channel is saved when the load emits; when it completes empty, the channel
              // is handed to the channel updates instead. Errors are reported.
              service
                .channelRepository
                .channelDao.loadChannel(
                  channelResponse.id
                )
                .doOnComplete(NewColleagueContactPagingSource(service, channelResponse))
                .subscribe(ActionConsumer(channelResponse, service), service.errorHandler::onError)
                .let {
                  disposables.add(it)
                }
            }
          }
          is WebSocketChannelLeaveResponse -> {
            webSocketResponse.channelId.let { channelId ->
              val disposables = service.disposables

              // The leave is applied once, for the first emission of observeChannel.
              service
                .channelRepository
                .channelDao.observeChannel(channelId)
                .take(1)
                .subscribe(
                  ActionConsumer(service, channelId),
                  service.errorHandler::onError,
                  Functions.EMPTY_ACTION, Functions.emptyConsumer()
                ).let {
                  disposables.add(it)
                }
            }
          }
          else -> Logger2.warn("Unknown web socket event: ${message.findHeader("destination")}: ${message.payload}")
        }
      }
      // The payload is never read, because any message on this topic triggers a getMyContact
      // refresh. Its result is discarded.
      4 -> {
        value as StompMessage
        val service = service

        service
          .myContactInteractor.getMyContact()
          .subscribe(Functions.emptyConsumer(), service.errorHandler::onError)
      }
      5 -> {
        val message = value as StompMessage
        val service = service
        val websocketResponse = service.socketAdapter.fromJson(message.payload)

        // Other response types, null notifications and types missing from notificationTypes are
        // dropped without writes.
        if (websocketResponse is WebSocketNotificationResponse) {
          val contentResponse = websocketResponse.content
          val notification = contentResponse.notification
          if (notification != null) {
            if ((service.notificationRepository.notificationTypes).contains(
                notification.typeName
              )) {
              val repositoryValue = service.notificationRepository

              val newNotification = notification.toNotification()
              // the cutoff is one day before the new notification's time
              if (newNotification.typeName == "user-follow") {
                repositoryValue.notificationDao.deleteByType(
                  newNotification.typeName,
                  newNotification.created - 86400000
                )
              } else {
                newNotification.targetId?.let { referenceId ->
                  repositoryValue.notificationDao.deleteByReferenceAndType(
                    referenceId,
                    newNotification.typeName,
                    newNotification.created - 86400000
                  )
                }
              }
              // The insert also runs when targetId is null and no delete took place.
              repositoryValue.notificationDao.insert(newNotification)
            }
          }
        }
      }
      else -> {
        // The Long value is only cast, never read. The coroutine on the service runs disconnect
        // before connect.
        value as Long
        Logger2.log("WebSocket, calling disconnect() and connect()")
        service.launch {
          service.disconnect()
          service.connect()
        }
      }
    }
  }
}
