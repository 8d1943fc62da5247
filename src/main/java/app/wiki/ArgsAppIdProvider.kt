package app.wiki

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Return the wiki app id from the [WikiDetailsFragment] arguments
 */
object ArgsAppIdProvider : (Scope, ParametersHolder) -> String {
    /**
     * Needs a WikiDetailsFragment in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val fragment = scope.get<WikiDetailsFragment>()
        // Missing arguments or key give an empty string instead of null.
        return fragment.arguments?.getString("wikiAppId", "") ?: ""
    }
}
