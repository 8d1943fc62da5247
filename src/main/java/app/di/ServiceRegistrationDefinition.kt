package app.di

import org.koin.core.scope.Scope
import app.core.ImageUrlFormatter
import app.image.AvatarImageLoader
import imaging.AvatarRenderer
import org.koin.core.parameter.ParametersHolder

/**
 * Builds AvatarRenderer from the image loader and URL formatter.
 */
internal object ServiceRegistrationDefinition : (Scope, ParametersHolder) -> AvatarRenderer {

    /**
     * Both dependencies are resolved without qualifiers.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AvatarRenderer =
        AvatarRenderer(scope.get(AvatarImageLoader::class, null, null) as AvatarImageLoader, scope.get(ImageUrlFormatter::class, null, null) as ImageUrlFormatter)
}
