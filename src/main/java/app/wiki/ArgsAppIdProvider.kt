package app.wiki

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Return the wiki app id from the [WikiDetailsFragment] arguments
 */
object ArgsAppIdProvider : (Scope, DefinitionParameters) -> String {
    /**
     * Needs a WikiDetailsFragment in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String {
        val fragment = scope.get<WikiDetailsFragment>()
        // Missing arguments or key give an empty string instead of null.
        return fragment.arguments?.getString("wikiAppId", "") ?: ""
    }
}
