/*
 * Koin factory that builds a DocumentRepository. Its API interface, database and error handler are
 * each resolved by type from the same scope, so all three must be registered there.
 */
package app.documents

import app.repository2.DocumentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentRepositoryFactory : (Scope, ParametersHolder) -> DocumentRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): DocumentRepository {
        return DocumentRepository(
            apiInterface = scope.get(),
            database = scope.get(),
            errorHandler = scope.get()
        )
    }
}
