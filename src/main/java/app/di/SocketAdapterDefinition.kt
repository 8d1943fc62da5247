/*
 * Builds the SocketAdapter from eighteen JSON adapters, each looked up in the Koin scope by its
 * own qualifier name. Every constructor argument is resolved on each call, so a single missing
 * qualified definition makes the whole SocketAdapter fail to resolve.
 */
package app.di

import com.quaranix.messenger.android.io.adapter.SocketAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object SocketAdapterDefinition : Function2<Scope, ParametersHolder, com.quaranix.messenger.android.io.adapter.SocketAdapter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): com.quaranix.messenger.android.io.adapter.SocketAdapter {
        // No type arguments are given, so each lookup's type is inferred from the constructor
        // parameter at that position. Koin matches on type plus qualifier, so each name must be
        // registered for exactly that parameter's type. Swapping two lines would request a name
        // under the wrong type and fail at resolution.
        return com.quaranix.messenger.android.io.adapter.SocketAdapter(
                scope.get(named("JsonAdapterWebSocketResponse")),
                scope.get(named("JsonAdapterWebSocketMessageCreatedResponse")),
                scope.get(named("JsonAdapterWebSocketChannelStatusUpdatedResponse")),
                scope.get(named("JsonAdapterWebSocketChannelUpdatedResponse")),
                scope.get(named("JsonAdapterWebSocketChannelLeaveResponse")),
                scope.get(named("JsonAdapterWebSocketPreviewStatusResponse")),
                scope.get(named("JsonAdapterWebSocketCommentCreated")),
                scope.get(named("JsonAdapterWebSocketCommentUpdated")),
                scope.get(named("JsonAdapterWebSocketCommentDeleted")),
                scope.get(named("JsonAdapterWebSocketCommentReported")),
                scope.get(named("JsonAdapterWebSocketLikeResponse")),
                scope.get(named("JsonAdapterWebSocketCommentLikeResponse")),
                scope.get(named("JsonAdapterWebSocketTimelineItemUpdated")),
                scope.get(named("JsonAdapterWebSocketTimelineItemDeleted")),
                scope.get(named("JsonAdapterWebSocketTimelineItemReported")),
                scope.get(named("JsonAdapterWebSocketNotificationRaised")),
                scope.get(named("JsonAdapterWebSocketTimelineItemCreated")),
                scope.get(named("JsonAdapterWebSocketFileLikeResponse"))
        )
    } }
