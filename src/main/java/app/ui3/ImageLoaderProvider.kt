/*
 * Function object returning the AvatarImageLoader from the given component's Koin container,
 * looked up again on every invocation.
 */
package app.ui3

import app.image.AvatarImageLoader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ImageLoaderProvider(
    private val koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> AvatarImageLoader {
    override fun invoke(): AvatarImageLoader = koinComponent.getKoin().get()
}
