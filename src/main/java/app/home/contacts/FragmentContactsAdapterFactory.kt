package app.home.contacts

import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.contacts.LetterHeaderDecoration
import app.navigation2.BaseFragment

object FragmentContactsAdapterFactory : Function2<mk.b_2, jk.a_2, LetterHeaderDecoration> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2): LetterHeaderDecoration {
        // Parameter order matters: the adapter is expected at index 0 and the fragment at index 1,
        // so swapping them fails the typed lookup.
        val adapter = parameters.a<BaseContactsAdapter>(0, BaseContactsAdapter::class)
        val baseFragment = parameters.a<BaseFragment>(1, BaseFragment::class)
        return LetterHeaderDecoration(baseFragment.requireContext(), adapter)
    }
}
