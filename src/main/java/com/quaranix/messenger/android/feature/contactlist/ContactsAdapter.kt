/*
 * Adapter for a paged list of plain contacts. Loaded rows get view type ITEM and null slots get
 * HEADER, and both use the same avatar layout and ContactViewHolder. Only ITEM holders are wired
 * for clicks, through bindClickOnResume with a ContactClickAction. The handler given to the
 * constructor is exposed read-only as contactClickHandler.
 */
package com.quaranix.messenger.android.feature.contactlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactSelectAction as ContactClickAction
import app.contacts.ItemListener as ContactClickHandler
import app.contacts.ContactViewHolder
import app.databinding.ChannelMemberAvatarBinding
import app.image.AvatarImageLoader
import app.paging.BaseViewHolder
import app.paging.TypeReference
import app.model.ContactItemKey

class ContactsAdapter(private val contactClickedHandler: ContactClickHandler, lifecycleOwner: LifecycleOwner, private val imageLoader: AvatarImageLoader) : BaseContactsAdapter<ContactItemKey, RecyclerView.ViewHolder>(typeToken, lifecycleOwner) {

    override fun getItemViewType(position: Int): Int {
        // A null entry in the paged list (a placeholder not yet loaded) maps to HEADER (-1), and
        // any loaded item maps to ITEM (1).
        return getItem(position)?.let { ITEM } ?: HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChannelMemberAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val contactViewHolder = ContactViewHolder(binding, imageLoader)
        if (viewType == ITEM) {
            // RecyclerView recycles holders per view type, so HEADER holders are only rebound to
            // null slots and never need a click action.
            bindClickOnResume(contactViewHolder, ContactClickAction(contactViewHolder, this))
        }

        return contactViewHolder
    }

    companion object {

        private const val ITEM = 1
        private const val HEADER = -1
        /**
         * Passed to the base constructor as its diff callback.
         */
        private val typeToken = object : TypeReference<ContactItemKey>() {}
    }

    val contactClickHandler: ContactClickHandler
        get() = contactClickedHandler
}
