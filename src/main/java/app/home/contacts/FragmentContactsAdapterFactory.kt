/*
 * Builds a LetterHeaderDecoration from call parameters instead of scope lookups. The global module
 * uses it so any BaseFragment can pair its own adapter with its own context.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.contacts.LetterHeaderDecoration
import app.navigation2.BaseFragment
import app.model.ContactItemKey

object FragmentContactsAdapterFactory : Function2<Scope, ParametersHolder, LetterHeaderDecoration> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): LetterHeaderDecoration {
        // Parameter order is fixed: the adapter is first and the fragment second. Swapping them or
        // omitting one makes the typed elementAt lookup fail.
        val adapter = parameters.elementAt<BaseContactsAdapter<ContactItemKey, *>>(0, BaseContactsAdapter::class)
        val baseFragment = parameters.elementAt<BaseFragment>(1, BaseFragment::class)
        // requireContext throws if the fragment is not attached.
        return LetterHeaderDecoration(baseFragment.requireContext(), adapter)
    }
}
