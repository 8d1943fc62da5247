package app.contactdetails

import androidx.annotation.DrawableRes
import com.quaranix.messenger.android.feature.contactdetails.ContactFieldType

/**
 * The options map is null for fields that have no choice list.
 */
data class DetailsInfo(
    val key: String,
    val label: String,
    val value: String,
    @DrawableRes val icon: Int?,
    val type: ContactFieldType,
    val visible: Boolean,
    val immutable: Boolean,
    val options: Map<String, String>?
) {
    /** Fields the server marks immutable stay read-only in edit mode. */
    val isEditable: Boolean
        get() = !immutable

    /** Immutable fields can't be edited. */
    val readOnly: Boolean
        get() = immutable
}
