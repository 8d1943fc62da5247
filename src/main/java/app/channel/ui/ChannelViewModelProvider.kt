/*
 * Koin definition that builds a ChannelMessageFeed from the scope. It supplies the channel id
 * under the ChannelId qualifier, the message DAO wrapper, session preferences, the messages
 * controller as scroller and the error handler. The parameters holder is not read.
 */
package app.channel.ui

import app.chat.storage.SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import org.koin.core.scope.Scope

internal object ChannelViewModelProvider : Function2<Scope, ParametersHolder, ChannelMessageFeed> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChannelMessageFeed {
        return ChannelMessageFeed(
            channelId = p1.get<String>(named("ChannelId")),
            messageDaoWrapper = (p1.get<MessageDaoWrapper>()) as MessageDaoWrapper,
            sharedPreferences = (p1.get<SessionPreferences>()) as SessionPreferences,
            scroller = p1.get<MessagesController>(),
            errorHandler = p1.get<ErrorStateHandler>()
        )
    }
}
