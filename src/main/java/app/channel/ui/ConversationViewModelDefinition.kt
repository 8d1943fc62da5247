/*
 * Koin definition that builds a MessagesController from the current scope, using no call
 * parameters.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

/**
 * Arguments are resolved in constructor order. Only the scheduler and the channel id are looked up
 * by qualifier, "MainScheduler" and "ChannelId", so both must be registered under those names in
 * this scope.
 */
val ConversationViewModelDefinition: (Scope, ParametersHolder) -> MessagesController = { scope, _ ->
    MessagesController(
        scope.get(io.reactivex.Scheduler::class, named("MainScheduler"), null),
        scope.get(MessageDaoWrapper::class, null, null),
        scope.get(String::class, named("ChannelId"), null),
        scope.get(SingleChannelActivity::class, null, null),
        scope.get(SessionPreferences::class, null, null),
        scope.get(ErrorStateHandler::class, null, null),
        scope.get(ModelSyncer::class, null, null),
    )
}
