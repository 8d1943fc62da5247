/*
 * Creates the ContactsAdapter registered as "HomeContactsAdapter" from three things: the scoped
 * fragment, that fragment's activity and the avatar loader.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import app.image.AvatarImageLoader

object ContactsAdapterFactory : Function2<Scope, ParametersHolder, ContactsAdapter> {
    /**
     * requireActivity throws while the fragment is detached, so this scoped adapter must first be
     * resolved while it is attached.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        ContactsAdapter(
            scope.get<HomeContactsListFragment>(HomeContactsListFragment::class, null, null),
            scope.get<HomeContactsListFragment>(HomeContactsListFragment::class, null, null).requireActivity(),
            scope.get(AvatarImageLoader::class, null, null)
        )
}
