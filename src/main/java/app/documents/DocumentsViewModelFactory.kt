/*
 * Koin factory that builds DocumentsAppViewModel from named scope values. The
 * documentAppFolderName string becomes query and the documentAppRoot flag becomes isEnabled. Both
 * repositories are resolved by type, and the coroutine context is resolved by the ApiDispatcher
 * name.
 */
package app.documents

import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentsViewModelFactory : (Scope, ParametersHolder) -> DocumentsAppViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): DocumentsAppViewModel {
        return DocumentsAppViewModel(
            documentsAppRepository = scope.get(),
            coroutineCtx = scope.get(named("ApiDispatcher")),
            rootFolderId = scope.get(named("rootFolderId")),
            senderId = scope.get(named("senderId")),
            query = scope.get(named("documentAppFolderName")),
            isEnabled = scope.get(named("documentAppRoot")),
            translationsRepository = scope.get()
        )
    }
}
