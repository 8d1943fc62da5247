/*
 * Koin provider for the documentAppShowAuthor flag from the fragment's arguments. The true
 * fallback applies only when the arguments are null; a bundle without the key gives false.
 */
package app.documents

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowAuthorProvider : Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, params: ParametersHolder): Boolean {
        val provider = scope.get<DocumentsAppFragment>()

        val bundle = provider.arguments
        return bundle?.getBoolean("documentAppShowAuthor") ?: true
    }
}
