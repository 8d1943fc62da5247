/*
 * Creates the scoped SeparatorDecoration with the scoped HomeContactsListFragment's context;
 * requireContext throws if that fragment is not attached.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.contacts.SeparatorDecoration

object ScopedContextFactory : Function2<Scope, ParametersHolder, SeparatorDecoration> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        SeparatorDecoration(scope.get<HomeContactsListFragment>(HomeContactsListFragment::class, null, null).requireContext())
}
