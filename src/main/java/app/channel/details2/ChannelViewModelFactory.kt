/*
 * Koin definition that assembles a ChannelDetailsViewModel from eight scope lookups and ignores
 * the ParametersHolder. It runs on every view model lookup, but the channel id comes from a scoped
 * definition, so all view models built in one activity scope get the same id.
 */
package app.channel.details2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import app.feature.password.ChannelDetailsViewModel
import app.persistence.dao.ChannelDao
import app.persistence.dao.PollDao
import app.repository.ChannelsRepository
import app.errors2.ErrorStateHandler
import app.chat.storage.SessionPreferences
import app.repository2.TranslationsProvider
import io.reactivex.Scheduler as n_2

object ChannelViewModelFactory : Function2<Scope, ParametersHolder, ChannelDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelDetailsViewModel {
        // The MainScheduler qualifier selects one specific Scheduler definition, and the string
        // must match the name it was registered under.
        val mainScheduler: n_2 = scope.get(n_2::class, named("MainScheduler"), null)
        val channelsRepository: ChannelsRepository = scope.get(ChannelsRepository::class, null, null)
        val errorStateHandler: ErrorStateHandler = scope.get(ErrorStateHandler::class, null, null)
        val sessionPreferences: SessionPreferences = scope.get(SessionPreferences::class, null, null)
        // Resolves the scoped ChannelId string produced by ChannelIdFactory. The qualifier text
        // must match the one used in ChannelModuleBlock exactly, or the lookup fails.
        val channelId: String = scope.get(String::class, named("ChannelId"), null)
        val channelDao: ChannelDao = scope.get(ChannelDao::class, null, null)
        val pollDao: PollDao = scope.get(PollDao::class, null, null)
        val translationsProvider: TranslationsProvider = scope.get(TranslationsProvider::class, null, null)
        return ChannelDetailsViewModel(mainScheduler, channelsRepository, errorStateHandler, sessionPreferences, channelId, channelDao, pollDao, translationsProvider)
    }
}
