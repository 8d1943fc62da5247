/*
 * Builds a Component from the Component.Builder found in the scope, with the definition parameters
 * unused.
 */
package app.di

import component.Component
import container.Scope
import parameter.ParametersHolder

internal object ComponentDefinition : (Scope, ParametersHolder) -> Component {

    override fun invoke(scope: Scope, params: ParametersHolder): Component {
        // The builder is looked up by class alone, with null for the two other arguments.
        val builder = scope.get(Component.Builder::class, null, null) as Component.Builder
        return Component(builder)
    }
}
