/*
 * Binds one of three row layouts for contact lists: a plain contact row, a contact row with a
 * selection checkbox, or a compact selected-contact chip. Which secondary constructor built the
 * holder fixes a kind number that bind switches on. The binding is stored untyped and cast back to
 * that layout's class inside bind. Every bind also records the received item in boundItem, which
 * click actions read to learn what the row shows. The first two layouts fill names, job title,
 * external badge and avatar by the same rules.
 */
package app.contacts

import android.util.TypedValue
import android.view.View
import app.paging.BaseViewHolder
import app.paging.ListItem
import app.databinding.AdapterItemSelectableContactBinding
import app.databinding.ChannelMemberAvatarBinding
import app.databinding.SelectedContactBinding
import app.image.AvatarImageLoader
import app.model.ContactItemKey as ContactItem
import contactselect.SelectableContactItem
import contactselect.SelectedContact

/**
 * The primary constructor is private, so kind and binding are only ever paired by the three
 * constructors below; the casts in bind depend on that pairing.
 */
class ContactViewHolder private constructor(
    private val kind: Int,
    private val binding: Any,
    private val imageLoader: AvatarImageLoader,
    root: View
) : BaseViewHolder<View, ListItem<*>?>(root) {

    constructor(binding: ChannelMemberAvatarBinding, imageLoader: AvatarImageLoader) : this(0, binding, imageLoader, binding.root)
    constructor(binding: AdapterItemSelectableContactBinding, imageLoader: AvatarImageLoader) : this(1, binding, imageLoader, binding.root)
    constructor(binding: SelectedContactBinding, imageLoader: AvatarImageLoader) : this(2, binding, imageLoader, binding.root)

    /**
     * Holds whatever bind last received for this row (contact item, selectable item or selected
     * contact); a null bind leaves it null.
     */
    var boundItem: Any? = null

    override fun bind(item: ListItem<*>?) {
        when (kind) {
            0 -> {
                // A null item passes this cast, and every field below then falls back to empty or
                // hidden.
                item as ContactItem?
                boundItem = item
                val contact = item?.contact
                val view = binding as ChannelMemberAvatarBinding
                val first = contact?.firstName
                val last = contact?.lastName
                // The split view needs both names non-blank; otherwise the trimmed display name
                // fills the first-name field alone. For example, firstName "Jo" with lastName "  "
                // shows displayName, and a null item shows "" in both fields.
                if (first == null || first.isBlank() || last.isNullOrBlank()) {
                    view.firstName.text = (contact?.displayName ?: "").trim()
                    view.lastName.text = ""
                } else {
                    view.firstName.text = first.trim()
                    view.lastName.text = last.trim()
                }

                val jobTitle = contact?.jobTitle

                if (jobTitle.isNullOrBlank()) {
                    view.jobTitle.visibility = View.GONE
                } else {
                    view.jobTitle.visibility = View.VISIBLE
                    // Unlike the names, the job title is shown untrimmed.
                    view.jobTitle.text = jobTitle
                }

                // Comparing with true treats a null contact as not external.
                if (contact?.externalWorkspaceMember == true) {
                    view.externalBadge.visibility = View.VISIBLE
                } else {
                    view.externalBadge.visibility = View.GONE
                }
                // With no contact the avatar views are not touched by this bind.
                if (contact != null) {
                    imageLoader.setContactAvatar(contact, view.avatar.avatarViewImage, view.avatar.avatarViewInitialsText)
                }
            }
            1 -> {
                val selectable = item as SelectableContactItem?
                boundItem = selectable
                // When the selectable item or its contact is null, the view is left unchanged,
                // although boundItem already holds the item.
                if (selectable != null && selectable.contact != null) {
                    val item = selectable.contact
                    val view = binding as AdapterItemSelectableContactBinding

                    if (item.firstName.isNullOrBlank() || item.lastName.isNullOrBlank()) {
                        view.contactItem.firstName.text = (item.displayName ?: "").trim()
                        view.contactItem.lastName.text = ""
                    } else {
                        view.contactItem.firstName.text = item.firstName.trim()
                        view.contactItem.lastName.text = item.lastName.trim()
                    }

                    if (item.jobTitle.isNullOrBlank()) {
                        view.contactItem.jobTitle.visibility = View.GONE
                    } else {
                        view.contactItem.jobTitle.visibility = View.VISIBLE
                        view.contactItem.jobTitle.text = item.jobTitle
                    }

                    if (item.externalWorkspaceMember) {
                        view.contactItem.externalBadge.visibility = View.VISIBLE
                    } else {
                        view.contactItem.externalBadge.visibility = View.GONE
                    }

                    imageLoader.setContactAvatar(item, view.contactItem.avatar.avatarViewImage, view.contactItem.avatar.avatarViewInitialsText)

                    // Set on every bind, so a recycled row never keeps another contact's check
                    // state.
                    view.checkbox.isChecked = selectable.selected
                }
            }
            else -> {
                val item = item as SelectedContact?
                if (item != null) {
                    val view = binding as SelectedContactBinding
                    imageLoader.setContactAvatar(item.contact, view.avatar.avatarViewImage, view.avatar.avatarViewInitialsText)
                    // The chip's initials are resized to 14sp on every bind.
                    view.avatar.avatarViewInitialsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    // Only the first name is shown, falling back to displayName when it is null
                    // (not when blank); it goes into the lastName view.
                    view.lastName.text = item.contact.firstName ?: item.contact.displayName
                }
                // Assigned after rendering, and also when the item is null.
                boundItem = item
            }
        }
    }
}

// The selectable row's binding names its included contact row contactAvatar and its checkbox
// selectCheckBox (the layout's ids).
private val AdapterItemSelectableContactBinding.contactItem: ChannelMemberAvatarBinding
    get() = contactAvatar
private val AdapterItemSelectableContactBinding.checkbox
    get() = selectCheckBox
