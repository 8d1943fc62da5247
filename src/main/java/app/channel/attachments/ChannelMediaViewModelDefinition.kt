/*
 * Builds the media view model for Koin by pulling the qualified channel id and both repositories
 * from the current scope.
 */
package app.channel.attachments

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import app.repository2.AttachmentRepository
import app.repository2.TranslationsProvider

object ChannelMediaViewModelDefinition : (Scope, ParametersHolder) -> ChannelMediaViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelMediaViewModel {
        // This must match the qualifier the channel id is registered under in the activity scope,
        // or the String lookup fails.
        val qualifier = named("channelId")

        return ChannelMediaViewModel(
            scope.get(String::class, qualifier, null) as String,
            scope.get(AttachmentRepository::class, null, null) as AttachmentRepository,
            scope.get(TranslationsProvider::class, null, null) as TranslationsProvider
        )
    }
}
