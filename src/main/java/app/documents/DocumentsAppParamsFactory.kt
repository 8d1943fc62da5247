/*
 * Koin factory that assembles DocumentsAppParams from the scoped DocumentsAppFragment, used as the
 * DocumentsAppListener, and from the Booleans named documentAppRoot and documentAppShowAuthor.
 * Each lookup throws if nothing is registered under that type and name.
 */
package app.documents

import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentsAppParamsFactory:(Scope,ParametersHolder) -> DocumentsAppParams  {
    override fun invoke(scope: Scope, params: ParametersHolder): DocumentsAppParams {
        val listener: DocumentsAppListener = scope.get<DocumentsAppFragment>()
        val isDocumentAppRoot = scope.get<Boolean>(named("documentAppRoot"))
        val showAuthor = scope.get<Boolean>(named("documentAppShowAuthor"))

        return DocumentsAppParams(
            listener = listener,
            isDocumentAppRoot = isDocumentAppRoot,
            showAuthor = showAuthor
        )
    }
}
