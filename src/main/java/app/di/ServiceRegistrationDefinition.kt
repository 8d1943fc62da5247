package app.di

import org.koin.core.scope.Scope
import app.core.ImageUrlFormatter
import app.image.AvatarImageLoader
import app.push.NotificationHelper
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the NotificationHelper from the image loader and URL formatter.
 */
internal object ServiceRegistrationDefinition : (Scope, ParametersHolder) -> NotificationHelper {

    /**
     * A new NotificationHelper is constructed on each invocation, and the loader comes before the
     * formatter in its arguments.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationHelper =
        NotificationHelper(scope.get<AvatarImageLoader>() as AvatarImageLoader, scope.get<ImageUrlFormatter>() as ImageUrlFormatter)
}
