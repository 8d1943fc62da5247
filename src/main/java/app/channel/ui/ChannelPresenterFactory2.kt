package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import app.database.dao.MessageDaoWrapper
import app.chat.storage.SessionPreferences
import app.errors.ErrorCallback
import app.errors2.ErrorStateHandler
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity

/**
 * Resolves the activity as MessagesActivityBase and the error handler as ErrorCallback; each cast fails
 * at creation if the bound instance is not of that type.
 */
val ChannelPresenterFactory2 = { scope: Scope, parameters: ParametersHolder ->
    MessagesController(scope.get(io.reactivex.Scheduler::class, named("MainScheduler"), null) as io.reactivex.Scheduler,
            scope.get(MessageDaoWrapper::class, null, null) as MessageDaoWrapper,
            scope.get(String::class, named("ChannelId"), null) as String,
            scope.get(GroupChannelActivity::class, null, null) as MessagesActivityBase,
            scope.get(SessionPreferences::class, null, null) as SessionPreferences,
            scope.get(ErrorStateHandler::class, null, null) as ErrorCallback,
            scope.get(ModelSyncer::class, null, null) as ModelSyncer)
}
