package app.home.contacts

import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import app.image.AvatarImageLoader

object ContactsAdapterFactory : Function2<mk.b_2, jk.a_2, ContactsAdapter> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2) =
        ContactsAdapter(
            scope.c(HomeContactsListFragment::class, null, null),
            scope.c(HomeContactsListFragment::class, null, null).requireActivity(),
            scope.c(AvatarImageLoader::class, null, null)
        )
}
