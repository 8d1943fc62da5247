/*
 * Koin provider that reads the documentAppRoot flag from the scoped DocumentsAppFragment's
 * arguments. It yields false when the arguments are null or lack the key.
 */
package app.documents

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentAppRootProvider : Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, params: ParametersHolder): Boolean {
        val provider = scope.get<DocumentsAppFragment>()

        val bundle = provider.arguments
        return bundle?.getBoolean("documentAppRoot") ?: false
    }
}
