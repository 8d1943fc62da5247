package app.documents

import app.analytics.QualifierFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every argument is resolved by qualifier, so each named key must be registered in the same scope
 * or resolution fails.
 */
internal object DocumentsViewModelFactory : (Scope, ParametersHolder) -> DocumentsAppViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): DocumentsAppViewModel {
        return DocumentsAppViewModel(
            documentRepository = scope.get(),
            fileIoDispatcher = scope.get(QualifierFactory.stringKey("ApiDispatcher")),
            rootFolderId = scope.get(QualifierFactory.stringKey("rootFolderId")),
            authorId = scope.get(QualifierFactory.stringKey("senderId")),
            folderName = scope.get(QualifierFactory.stringKey("documentAppFolderName")),
            documentAppRoot = scope.get(QualifierFactory.stringKey("documentAppRoot")),
            translations = scope.get()
        )
    }
}
