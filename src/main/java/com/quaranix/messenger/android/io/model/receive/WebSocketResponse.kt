/*
 * Models the events pushed over the WebSocket connection as a closed hierarchy under
 * WebSocketBaseResponse. Each concrete variant fixes its WebSocketEventType through the superclass
 * constructor, so a receiver can branch on the sealed subtype or read type. Variants are grouped
 * by subject: comments, comment likes, file likes and timeline items. Each grouped variant carries
 * an optional content field whose type depends on the event.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The event type comes from the subclass being built, not from the caller. For example,
 * constructing CommentWebSocketResponse.Created always yields CREATED.
 */
sealed class WebSocketResponse(
    val type: WebSocketEventType
) : WebSocketBaseResponse() {

    @JsonClass(generateAdapter = true)
    @Keep
    data class Target(
        val id: String,
        val typeName: String
    )

    /**
     * Failed and Processing are singletons with no payload, so a when branch matches them by
     * identity.
     */
    @Keep
    object Failed : WebSocketResponse(WebSocketEventType.FAILED)

    @Keep
    object Processing : WebSocketResponse(WebSocketEventType.PROCESSING)

    /**
     * Comment-like events carry only a TimelineLikeResponse and report NULL as their event type.
     */
    sealed class CommentLikeWebSocketResponse(type: WebSocketEventType) : WebSocketResponse(type) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class LikeResponse(
            val content: TimelineLikeResponse? = null
        ) : CommentLikeWebSocketResponse(WebSocketEventType.NULL) {

            /**
             * Each variant spells out toString as its simple class name plus content.
             */
            override fun toString(): String = "LikeResponse(content=$content)"
        }
    }

    /**
     * Created and Updated carry a full CommentResponse, while Deleted and Reported carry only a
     * String.
     */
    sealed class CommentWebSocketResponse(type: WebSocketEventType) : WebSocketResponse(type) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Created(
            val content: CommentResponse? = null
        ) : CommentWebSocketResponse(WebSocketEventType.CREATED) {

            override fun toString(): String = "Created(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class Deleted(
            val content: String? = null
        ) : CommentWebSocketResponse(WebSocketEventType.DELETED) {

            override fun toString(): String = "Deleted(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class Reported(
            val content: String? = null
        ) : CommentWebSocketResponse(WebSocketEventType.REPORTED) {

            override fun toString(): String = "Reported(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class Updated(
            val content: CommentResponse? = null
        ) : CommentWebSocketResponse(WebSocketEventType.UPDATED) {

            override fun toString(): String = "Updated(content=$content)"
        }
    }

    /**
     * File-like events have the same single NULL-typed like variant as comment-like events.
     */
    sealed class FileLikeWebSocketResponse(type: WebSocketEventType) : WebSocketResponse(type) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class LikeResponse(
            val content: TimelineLikeResponse? = null
        ) : FileLikeWebSocketResponse(WebSocketEventType.NULL) {

            override fun toString(): String = "LikeResponse(content=$content)"
        }
    }

    /**
     * ItemCreated, ItemShared and LikeResponse all report NULL, so type alone cannot tell them
     * apart and callers must check the concrete class.
     */
    sealed class TimelineLikeWebSocketResponse(type: WebSocketEventType) : WebSocketResponse(type) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class ItemCreated(
            val content: WebSocketTimelineItemCreatedResponse?
        ) : TimelineLikeWebSocketResponse(WebSocketEventType.NULL) {

            override fun toString(): String = "ItemCreated(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class ItemDeletedResponse(
            val content: String?
        ) : TimelineLikeWebSocketResponse(WebSocketEventType.DELETED) {

            override fun toString(): String = "ItemDeletedResponse(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class ItemReportedResponse(
            val content: String? = null
        ) : TimelineLikeWebSocketResponse(WebSocketEventType.REPORTED) {

            override fun toString(): String = "ItemReportedResponse(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class ItemShared(
            val content: String? = null
        ) : TimelineLikeWebSocketResponse(WebSocketEventType.NULL) {

            override fun toString(): String = "ItemShared(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class LikeResponse(
            val content: TimelineLikeResponse? = null
        ) : TimelineLikeWebSocketResponse(WebSocketEventType.NULL) {

            override fun toString(): String = "LikeResponse(content=$content)"
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class UpdatedResponse(
            val content: WebSocketTimelineItemUpdatedResponse?
        ) : TimelineLikeWebSocketResponse(WebSocketEventType.UPDATED) {

            override fun toString(): String = "UpdatedResponse(content=$content)"
        }
    }
}
