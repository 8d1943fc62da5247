package app.wiki

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Return the clicked wiki id from the [WikiDetailsFragment] arguments
 */
object ArgsClickedWikiIdProvider : (Scope, ParametersHolder) -> String {
    /**
     * Needs a WikiDetailsFragment in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val fragment = scope.get<WikiDetailsFragment>()
        // Yields an empty string both when arguments are absent and when the key is missing, never
        // null.
        return fragment.arguments?.getString("wikiAppClickedWikiId", "") ?: ""
    }
}
