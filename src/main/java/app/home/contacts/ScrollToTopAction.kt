/*
 * Wraps the fragment as a View callback that scrolls the given RecyclerView to its first row when
 * contacts exist.
 */
package app.home.contacts

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopAction(private val fragment: HomeContactsListFragment) :
    (View) -> Unit {

    override fun invoke(view: View) {
        if (fragment.contactsAdapter.itemCount > HomeContactsListFragment.NO_ACTION) {
            (view as RecyclerView).scrollToPosition(0)
        }
    }
}
