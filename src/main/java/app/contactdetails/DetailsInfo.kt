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
)
