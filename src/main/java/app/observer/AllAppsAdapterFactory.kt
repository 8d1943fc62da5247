/*
 * Builds the screen's AppsAdapter from the fragment scope, passing that scope's AllAppsFragment
 * and one more resolved dependency.
 */
package app.observer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AllAppsAdapterFactory : Function2<Scope, ParametersHolder, AppsAdapter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppsAdapter {
        return AppsAdapter(p1.get<AllAppsFragment>(), p1.get())
    }
}
