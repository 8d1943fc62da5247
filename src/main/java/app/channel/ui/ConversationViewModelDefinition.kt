package app.channel.ui

import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

/**
 * Resolves the scheduler and channel id by qualifier names, so both must be registered under
 * exactly "MainScheduler" and "ChannelId".
 */
val ConversationViewModelDefinition: (mk.b_2, jk.a_2) -> MessagesController = { scope, _ ->
    MessagesController(
        scope.c(pd.n_2::class, x8.k5_2.d("MainScheduler"), null),
        scope.c(MessageDaoWrapper::class, null, null),
        scope.c(String::class, x8.k5_2.d("ChannelId"), null),
        scope.c(SingleChannelActivity::class, null, null),
        scope.c(SessionPreferences::class, null, null),
        scope.c(ErrorStateHandler::class, null, null),
        scope.c(ModelSyncer::class, null, null),
    )
}
