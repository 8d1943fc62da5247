/*
 * Click callback for a contact row: when the holder has a bound contact item, its contact goes to
 * the adapter's selection handler.
 */
package app.contacts

import app.model.ContactItemKey as ContactItem
import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter

internal class ContactSelectAction(private val holder: ContactViewHolder, private val adapter: ContactsAdapter) : () -> Unit {
    override fun invoke() {
        val item = holder.boundItem as ContactItem?
        if (item != null) {
            adapter.contactClickHandler.onItemSelected(item.contact)
        }
    }
}
