package app.home.contacts

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopAction(private val fragment: HomeContactsListFragment) :
    (RecyclerView) -> Unit {

    override fun invoke(view: RecyclerView) {
        // Scrolls only when the adapter holds more rows than NO_ACTION (zero), so an empty list is
        // left untouched.
        if (fragment.contactsAdapter.itemCount > HomeContactsListFragment.NO_ACTION) {
            view.scrollToPosition(0)
        }
    }
}
