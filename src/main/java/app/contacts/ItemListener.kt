/*
 * Declares a single callback that receives a selected Contact.
 */
package app.contacts

import app.model.Contact

interface ItemListener {
    fun onItemSelected(item: Contact)
}
