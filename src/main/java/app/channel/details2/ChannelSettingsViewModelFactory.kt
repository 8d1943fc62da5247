/*
 * Koin definition that builds a ChannelMemberActionsViewModel from the channels repository, error
 * state handler and translations provider. Each is resolved from the scope without a qualifier,
 * and the supplied ParametersHolder is ignored.
 */
package app.channel.details2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feature.password.ChannelMemberActionsViewModel
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider

object ChannelSettingsViewModelFactory : Function2<Scope, ParametersHolder, ChannelMemberActionsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelMemberActionsViewModel {
        val channelsRepository: ChannelsRepository = scope.get(ChannelsRepository::class, null, null)
        val errorStateHandler: ErrorStateHandler = scope.get(ErrorStateHandler::class, null, null)
        val translationsProvider: TranslationsProvider = scope.get(TranslationsProvider::class, null, null)
        // Every call returns a new view model, and nothing is cached here.
        return ChannelMemberActionsViewModel(channelsRepository, errorStateHandler, translationsProvider)
    }
}
