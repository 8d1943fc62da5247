/*
 * Builds the apps view model from the coroutine context named ApiDispatcher, the PageRepository
 * and the fragment's senderId argument, which becomes an empty string when the arguments or the
 * key are missing.
 */
package app.observer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.repository.PageRepository
import kotlin.coroutines.CoroutineContext

object AllAppsViewModelFactory : Function2<Scope, ParametersHolder, AllAppsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AllAppsViewModel {
        return AllAppsViewModel(p1.get<CoroutineContext>(named("ApiDispatcher")), p1.get<PageRepository>(), p1.get<AllAppsFragment>().arguments?.getString("senderId") ?: "")
    }
}
