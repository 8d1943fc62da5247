/*
 * Builds the letter-header decoration for the home contacts list from two scope lookups: the
 * fragment, whose activity supplies the context, and the adapter registered under the
 * "HomeContactsAdapter" name.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.contacts.LetterHeaderDecoration
import app.model.ContactItemKey
import org.koin.core.qualifier.named

object ActivityAdapterFactory : Function2<Scope, ParametersHolder, LetterHeaderDecoration> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LetterHeaderDecoration {
        // requireActivity throws while the fragment is detached, so this scoped definition must
        // first be resolved while the fragment is attached.
        return LetterHeaderDecoration(
            scope.get<HomeContactsListFragment>(HomeContactsListFragment::class, null, null).requireActivity(),
            scope.get<BaseContactsAdapter<ContactItemKey, *>>(BaseContactsAdapter::class, named("HomeContactsAdapter"), null)
        )
    }
}
