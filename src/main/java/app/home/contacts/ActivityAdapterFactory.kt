package app.home.contacts

import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.contacts.LetterHeaderDecoration
import app.analytics.k5_2

object ActivityAdapterFactory : Function2<mk.b_2, jk.a_2, LetterHeaderDecoration> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2): LetterHeaderDecoration {
        return LetterHeaderDecoration(
            scope.c(HomeContactsListFragment::class, null, null).requireActivity(),
            scope.c(BaseContactsAdapter::class, k5_2.d("HomeContactsAdapter"), null)
        )
    }
}
