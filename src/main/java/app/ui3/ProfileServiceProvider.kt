/*
 * Function object that looks up a MarkwonEditor, aliased here as ProfileSettings, from the given
 * component's Koin container on each invocation.
 */
package app.ui3

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import io.noties.markwon.editor.MarkwonEditor as ProfileSettings

internal class ProfileServiceProvider(
    private val koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> ProfileSettings {
    override fun invoke(): ProfileSettings = koinComponent.getKoin().get()
}
