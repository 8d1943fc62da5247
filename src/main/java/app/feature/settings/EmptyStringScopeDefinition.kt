/*
 * Supplies a Koin definition that ignores its scope and parameters and yields the same constant
 * string on every call.
 */
package app.feature.settings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyStringScopeDefinition : (Scope, ParametersHolder) -> String {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): String {
        return ""
    }
}
