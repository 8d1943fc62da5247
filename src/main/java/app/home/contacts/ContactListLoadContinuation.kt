package app.home.contacts

/**
 * Coroutine body launched from HomeContactsListFragment.onViewCreated.
 */
class ContactListLoadContinuation(val fragment: HomeContactsListFragment) {
    suspend fun load() {
        // Suspends until the view model's contacts loader finishes, so it must run inside a
        // coroutine tied to the fragment's lifecycle.
        fragment.viewModel.contactsLoader.load()
    }
}
