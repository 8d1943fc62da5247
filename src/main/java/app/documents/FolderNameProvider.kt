/*
 * Koin provider that returns the scoped DocumentsAppFragment's documentAppFolderName argument, or
 * an empty string when the arguments or the key are absent.
 */
package app.documents

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FolderNameProvider : Function2<Scope, ParametersHolder, String> {

    override fun invoke(scope: Scope, params: ParametersHolder): String {
        val provider = scope.get<DocumentsAppFragment>()

        val bundle = provider.arguments
        return bundle?.getString("documentAppFolderName") ?: ""
    }
}
