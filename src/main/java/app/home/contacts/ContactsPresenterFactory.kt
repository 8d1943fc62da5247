package app.home.contacts

import app.image.AvatarImageLoader

object ContactsPresenterFactory : Function2<mk.b_2, jk.a_2, NewColleaguesAdapter> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2): NewColleaguesAdapter {
        // The fragment is passed as the adapter's second argument, after the avatar loader.
        val fragment = scope.c(HomeContactsListFragment::class, null, null)
        return NewColleaguesAdapter(
            scope.c(AvatarImageLoader::class, null, null),
            fragment
        )
    }
}
