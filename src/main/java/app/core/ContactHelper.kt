/*
 * Resolves display colours and checks contacts against the user id kept in session preferences.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import app.chat.storage.SessionPreferences
import app.model.Contact
import androidx.core.content.ContextCompat
import com.quaranix.esa.engage.android.R

class ContactHelper(
    private val context: Context,
    val storage: SessionPreferences
) {
    /**
     * A null, empty or unparseable colour string falls back to light grey.
     */
    fun parseColorOrDefault(colorString: String?): Int {
        return try {
            when {
                TextUtils.isEmpty(colorString) -> ContextCompat.getColor(context, R.color.light_grey)
                else -> Color.parseColor(colorString)
            }
        } catch (iae: IllegalArgumentException) {
            ContextCompat.getColor(context, R.color.light_grey)
        }
    }

    /**
     * A blank stored id returns false, so no list matches while no user is set.
     */
    fun containsCurrentUser(contacts: List<Contact>) =
        if (!storage.userId.isBlank()) {
            contacts.map { it.id }.contains(storage.userId)
        } else {
            false
        }

    fun isContactCurrentUser(contact: Contact): Boolean = isCurrentUser(contact.id)

    /**
     * A null id or a blank stored id never matches, even if both are blank.
     */
    fun isCurrentUser(userId: String?): Boolean =
        userId != null && !storage.userId.isBlank() && userId == storage.userId
}
