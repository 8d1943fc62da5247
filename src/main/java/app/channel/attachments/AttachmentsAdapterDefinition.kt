package app.channel.attachments

import app.di.resolveByIndex
import app.feature.photo.PhotoShareListener
import app.image.AvatarImageLoader

/**
 * Takes the photo gallery listener from the first definition parameter and the image loader from
 * the scope.
 */
object AttachmentsAdapterDefinition : (mk.b_2, jk.a_2) -> AttachmentsAdapter {
    override fun invoke(scope: mk.b_2, params: jk.a_2): AttachmentsAdapter {
        // Index 0 means the caller must pass the listener as the first parameter.
        val onClickPhotoGallery = resolveByIndex(
            scope,
            "\$this\$scoped",
            params,
            "\$dstr\$onClickPhotoGallery",
            PhotoShareListener::class.java,
            0
        ) as PhotoShareListener

        return AttachmentsAdapter(
            scope.c(AvatarImageLoader::class, null, null) as AvatarImageLoader,
            onClickPhotoGallery
        )
    }
}
