package app.home.contacts

import app.contacts.SeparatorDecoration

object ScopedContextFactory : Function2<mk.b_2, jk.a_2, SeparatorDecoration> {
    /**
     * The decoration takes its context from the scoped fragment, so it can be built only while
     * that fragment is attached.
     */
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2) =
        SeparatorDecoration(scope.c(HomeContactsListFragment::class, null, null).requireContext())
}
