package app.channel.attachments

import app.repository2.AttachmentRepository
import app.repository2.TranslationsProvider

/**
 * Builds the view model from the channel id resolved under the "channelId" qualifier, plus the
 * attachment repository and translations.
 */
object ChannelMediaViewModelDefinition : (mk.b_2, jk.a_2) -> ChannelMediaViewModel {
    override fun invoke(scope: mk.b_2, params: jk.a_2): ChannelMediaViewModel {
        // This qualifier must match the one the channel id definition is registered with, or the
        // String lookup fails.
        val qualifier = x8.k5_2.d("channelId")

        return ChannelMediaViewModel(
            scope.c(String::class, qualifier, null) as String,
            scope.c(AttachmentRepository::class, null, null) as AttachmentRepository,
            scope.c(TranslationsProvider::class, null, null) as TranslationsProvider
        )
    }
}
