package app.communities

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Empty resolver
 */
object EmptyScopeDefinition : (Scope, DefinitionParameters) -> String {
  /**
   * Always returns an empty string, whatever the scope or parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): String {
    return ""
  }
}
