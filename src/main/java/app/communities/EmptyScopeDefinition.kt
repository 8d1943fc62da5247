/*
 * Koin definition that ignores its scope and parameters and returns the same constant string every
 * call.
 */
package app.communities

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Empty resolver
 */
object EmptyScopeDefinition : (Scope, ParametersHolder) -> String {
  override fun invoke(scope: Scope, parameters: ParametersHolder): String {
    return ""
  }
}
