/*
 * Creates the scoped NewColleaguesAdapter from the avatar loader and the scoped
 * HomeContactsListFragment.
 */
package app.home.contacts

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.image.AvatarImageLoader

object ContactsPresenterFactory : Function2<Scope, ParametersHolder, NewColleaguesAdapter> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): NewColleaguesAdapter {
        // The fragment goes second in the constructor call, after the avatar loader.
        val fragment = scope.get<HomeContactsListFragment>(HomeContactsListFragment::class, null, null)
        return NewColleaguesAdapter(
            scope.get(AvatarImageLoader::class, null, null),
            fragment
        )
    }
}
