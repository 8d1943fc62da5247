package app.timeline2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the empty [String] of the [TimelineSharedPageFragment] scope
 */
object EmptyScopedStringSecond : (Scope, ParametersHolder) -> String {

    /**
     * Every resolution in this scope gets the same empty string; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return ""
    }
}
