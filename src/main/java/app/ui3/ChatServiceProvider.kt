/*
 * Function object that fetches a Markwon instance from the given component's Koin container each
 * time it is invoked, keeping no copy.
 */
package app.ui3

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ChatServiceProvider(
    private val koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> io.noties.markwon.Markwon {
    override fun invoke(): io.noties.markwon.Markwon = koinComponent.getKoin().get()
}
