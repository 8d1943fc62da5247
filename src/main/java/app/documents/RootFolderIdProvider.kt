/*
 * Koin provider that returns the scoped DocumentsAppFragment's rootFolderId argument, or an empty
 * string when the arguments are null or lack the key.
 */
package app.documents

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RootFolderIdProvider : Function2<Scope, ParametersHolder, String> {

    override fun invoke(scope: Scope, params: ParametersHolder): String {
        val provider = scope.get<DocumentsAppFragment>()

        val bundle = provider.arguments
        return bundle?.getString("rootFolderId") ?: ""
    }
}
