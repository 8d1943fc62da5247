package app.ui3

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import cache.key.Qualifier

/**
 * Resolves the service from the given component's Koin container on each call; qualifier and
 * parameters are accepted but not passed to the lookup.
 */
internal class ChatServiceProvider(
    private val koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> hd.e_2 {
    override fun invoke(): hd.e_2 = koinComponent.getKoin().get()
}
