package contactselect

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ContactRepositoryFactory: (Scope, ParametersHolder) -> AppSearchRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AppSearchRepository {
        // Search results are delivered on the main scheduler, while database work runs on the DB
        // scheduler.
        return AppSearchRepository(
            scope.get(),
            scope.get(named("MainScheduler")),
            scope.get(named("DbScheduler")))
    }
}
