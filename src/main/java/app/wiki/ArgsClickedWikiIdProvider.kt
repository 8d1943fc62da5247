package app.wiki

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Return the clicked wiki id from the [WikiDetailsFragment] arguments
 */
object ArgsClickedWikiIdProvider : (Scope, DefinitionParameters) -> String {
    /**
     * Needs a WikiDetailsFragment in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String {
        val fragment = scope.get<WikiDetailsFragment>()
        // Yields an empty string both when arguments are absent and when the key is missing, never
        // null.
        return fragment.arguments?.getString("wikiAppClickedWikiId", "") ?: ""
    }
}
