/*
 * Builds the header decoration from the fragment's context and the scope's AppsAdapter, the same
 * instance the list displays.
 */
package app.observer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroupDecorationFactory : Function2<Scope, ParametersHolder, GroupHeaderDecoration> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GroupHeaderDecoration {
        return GroupHeaderDecoration(p1.get<AllAppsFragment>().requireContext(), p1.get())
    }
}
