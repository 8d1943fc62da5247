package app.timeline2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the empty [String] of the [SharedWikiPostFragment] scope
 */
object EmptyScopedStringFifth : (Scope, ParametersHolder) -> String {

    /**
     * Gives every resolution in this scope the same empty string, regardless of parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return ""
    }
}
