/*
 * Draws a gray separator header with an uppercase last-name initial above contact rows. isDecorFor
 * compares each row's last name with the previous row's to decide whether a new group starts.
 * prepareDecor then writes the row's own initial into one shared header view, reused for every
 * header.
 */
package app.contacts

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.HeaderItemDecoration
import app.model.ContactItemKey as ContactItem
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter

class LetterHeaderDecoration (
    context: Context,
    private val adapter: BaseContactsAdapter<ContactItem, *>
) : HeaderItemDecoration<View>() {

    private val headerView = GraySeparatorView(context)

    override fun prepareDecor(child: View, parent: RecyclerView) {
        val position = getViewPosition(child)
        if (position < 0) {
            return
        }

        val current = adapter.currentList?.get(position)
        // A null or empty last name gives empty header text.
        val initial = current?.contact?.lastName?.let { it.firstOrNull()?.uppercaseChar()?.toString() } ?: ""
        headerView.setText(initial)
    }

    override val decorView: View get() = headerView

    override fun isDecorFor(child: View, parent: RecyclerView): Boolean {
        val position = getViewPosition(child)
        if (position < 0) {
            return false
        }
        // The first row always gets a header.
        if (position == 0) {
            return true
        }

        val previous = adapter.currentList?.get(position - 1)
        val current = adapter.currentList?.get(position)

        // Rows not yet loaded (null placeholders) get no header.
        if (previous == null || current == null) {
            return false
        }

        // a header is needed when the previous last name does not share the current initial
        return !((previous.contact.lastName == null && current.contact.lastName == null)
                || previous.contact.lastName?.let {
                    // Comparison ignores case: "smith" followed by "Scott" shares S, so no header.
                    it.isNotEmpty() && it.startsWith(current.contact.lastName?.firstOrNull()?.toString() ?: "", true)
                } == true)
    }
}
