/*
 * Builds the activity-scoped attachments adapter for Koin from an avatar loader resolved from the
 * scope and a photo listener supplied by the caller.
 */
package app.channel.attachments

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feature.photo.PhotoShareListener
import app.image.AvatarImageLoader

object AttachmentsAdapterDefinition : (Scope, ParametersHolder) -> AttachmentsAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): AttachmentsAdapter {
        // The listener has to be passed as the first injection parameter whenever the adapter is
        // requested.
        val onClickPhotoGallery = params.elementAt<PhotoShareListener>(0, PhotoShareListener::class) as PhotoShareListener

        return AttachmentsAdapter(
            scope.get(AvatarImageLoader::class, null, null) as AvatarImageLoader,
            onClickPhotoGallery
        )
    }
}
