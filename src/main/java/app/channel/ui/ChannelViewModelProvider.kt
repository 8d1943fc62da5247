package app.channel.ui

import app.analytics.QualifierFactory
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import org.koin.core.scope.Scope

internal object ChannelViewModelProvider : Function2<Scope, jk.a_2, ChannelMessageFeed> {
    /**
     * Builds the feed from the channel id registered under the ChannelId qualifier. The second
     * argument is unused.
     */
    override fun invoke(p1: Scope, p2: jk.a_2): ChannelMessageFeed {
        return ChannelMessageFeed(
            channelId = p1.get<String>(QualifierFactory.named("ChannelId")),
            messageDao = (p1.get<MessageDaoWrapper>()) as MessageDaoWrapper,
            sharedPrefsStorage = (p1.get<SessionPreferences>()) as SessionPreferences,
            messagesController = p1.get<MessagesController>(),
            errorHandler = p1.get<ErrorStateHandler>()
        )
    }
}
