package app.channel.details2

import app.feature.password.ChannelDetailsViewModel
import app.persistence.dao.ChannelDao
import app.persistence.dao.PollDao
import app.repository.ChannelsRepository
import app.errors2.ErrorStateHandler
import app.chat.storage.SessionPreferences
import app.repository2.TranslationsProvider
import jk.a_2
import mk.b_2
import pd.n_2
import app.analytics.k5_2

/**
 * Builds a ChannelDetailsViewModel by resolving each constructor argument from the scope, in the
 * order the constructor takes them.
 */
object ChannelViewModelFactory : Function2<b_2, a_2, ChannelDetailsViewModel> {
    override fun invoke(scope: b_2, params: a_2): ChannelDetailsViewModel {
        // The scheduler is looked up under the "MainScheduler" qualifier, so an unqualified n_2
        // binding would not satisfy it.
        val mainScheduler: n_2 = scope.c(n_2::class, k5_2.d("MainScheduler"), null)
        val channelsRepository: ChannelsRepository = scope.c(ChannelsRepository::class, null, null)
        val errorStateHandler: ErrorStateHandler = scope.c(ErrorStateHandler::class, null, null)
        val sessionPreferences: SessionPreferences = scope.c(SessionPreferences::class, null, null)
        // The channel id is a qualified String; without the "ChannelId" qualifier any other String
        // binding could be picked.
        val channelId: String = scope.c(String::class, k5_2.d("ChannelId"), null)
        val channelDao: ChannelDao = scope.c(ChannelDao::class, null, null)
        val pollDao: PollDao = scope.c(PollDao::class, null, null)
        val translationsProvider: TranslationsProvider = scope.c(TranslationsProvider::class, null, null)
        return ChannelDetailsViewModel(mainScheduler, channelsRepository, errorStateHandler, sessionPreferences, channelId, channelDao, pollDao, translationsProvider)
    }
}
