/*
 * Builds a ChannelMessageFeed for one channel. The channel id is the String bound under the
 * "ChannelId" qualifier, and the message DAO, session preferences, messages controller and error
 * handler all come from the same Koin scope.
 */
package app.channel.ui

import app.chat.storage.SessionPreferences
import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ChannelPresenterFactory : (Scope, ParametersHolder) -> ChannelMessageFeed {

    override fun invoke(scope: Scope, params: ParametersHolder): ChannelMessageFeed {
        val channelId = scope.get<String>(named("ChannelId"))
        val messageDao = scope.get<MessageDaoWrapper>()
        val preferences = scope.get<SessionPreferences>()
        val messagesController = scope.get<MessagesController>()
        val errorHandler = scope.get<ErrorStateHandler>()

        return ChannelMessageFeed(channelId, messageDao, preferences, messagesController, errorHandler)
    }
}
