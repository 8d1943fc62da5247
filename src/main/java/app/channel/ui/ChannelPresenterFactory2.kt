package app.channel.ui

import app.analytics.QualifierFactory
import app.database.dao.MessageDaoWrapper
import app.chat.storage.SessionPreferences
import app.errors.ErrorCallback
import app.errors2.ErrorStateHandler
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import jk.a_2
import mk.b_2

/**
 * Resolves the activity as ChannelFragment and the error handler as ErrorCallback; each cast fails
 * at creation if the bound instance is not of that type.
 */
val ChannelPresenterFactory2 = { scope: b_2, parameters: a_2 ->
    MessagesController(scope.c(pd.n_2::class, QualifierFactory.qualifier("MainScheduler"), null) as pd.n_2,
            scope.c(MessageDaoWrapper::class, null, null) as MessageDaoWrapper,
            scope.c(String::class, QualifierFactory.qualifier("ChannelId"), null) as String,
            scope.c(GroupChannelActivity::class, null, null) as ChannelFragment,
            scope.c(SessionPreferences::class, null, null) as SessionPreferences,
            scope.c(ErrorStateHandler::class, null, null) as ErrorCallback,
            scope.c(ModelSyncer::class, null, null) as ModelSyncer)
}
