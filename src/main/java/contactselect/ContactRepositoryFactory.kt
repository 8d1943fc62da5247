/*
 * Builds a SelectedContactsDataSourceFactory for Koin from an unqualified scope dependency plus
 * the "MainScheduler" and "DbScheduler" schedulers.
 */
package contactselect

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ContactRepositoryFactory: (Scope, ParametersHolder) -> SelectedContactsDataSourceFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectedContactsDataSourceFactory {
        return SelectedContactsDataSourceFactory(
            scope.get(),
            scope.get(named("MainScheduler")),
            scope.get(named("DbScheduler")))
    }
}
