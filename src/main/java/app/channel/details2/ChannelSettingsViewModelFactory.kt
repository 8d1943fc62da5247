package app.channel.details2

import app.feature.password.ChannelMemberActionsViewModel
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository
import app.repository2.TranslationsProvider
import jk.a_2
import mk.b_2

/**
 * Builds a ChannelMemberActionsViewModel from three scope lookups, none of them qualified.
 */
object ChannelSettingsViewModelFactory : Function2<b_2, a_2, ChannelMemberActionsViewModel> {
    override fun invoke(scope: b_2, params: a_2): ChannelMemberActionsViewModel {
        val channelsRepository: ChannelsRepository = scope.c(ChannelsRepository::class, null, null)
        val errorStateHandler: ErrorStateHandler = scope.c(ErrorStateHandler::class, null, null)
        val translationsProvider: TranslationsProvider = scope.c(TranslationsProvider::class, null, null)
        // Arguments are passed in the constructor's order: repository, error handler,
        // translations.
        return ChannelMemberActionsViewModel(channelsRepository, errorStateHandler, translationsProvider)
    }
}
