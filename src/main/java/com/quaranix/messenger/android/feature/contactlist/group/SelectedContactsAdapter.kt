/*
 * Paged adapter for the contacts already chosen, binding each SelectedContact item directly into a
 * ContactViewHolder over the selected-contact layout. It extends BasePagedListAdapter itself
 * rather than BaseContactsAdapter, with SelectedContact as its item type. Loaded rows get a
 * ContactClickListener, and the click handler given to the constructor may be null.
 */
package com.quaranix.messenger.android.feature.contactlist.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.util.BasePagedListAdapter
import app.contacts.ItemListener as ContactClickHandler
import app.contacts.ContactViewHolder
import contactselect.SelectedContact
import app.databinding.SelectedContactBinding
import app.image.AvatarImageLoader
import app.paging.BaseViewHolder
import app.paging.TypeReference
import app.observer.ContactClickListener

class SelectedContactsAdapter(lifecycleOwner: LifecycleOwner, private val contactClickedHandler: ContactClickHandler?, private val imageLoader: AvatarImageLoader) : BasePagedListAdapter<SelectedContact, RecyclerView.ViewHolder>(typeToken, lifecycleOwner) {

    override fun getItemViewType(position: Int): Int {
        // Null slots map to HEADER and loaded items map to ITEM.
        return getItem(position)?.let { ITEM } ?: HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SelectedContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ContactViewHolder(binding, imageLoader)
        if (viewType == ITEM) {
            // The listener is attached only for ITEM, so null placeholder rows are not clickable.
            holder.itemView.setOnClickListener(ContactClickListener(holder, this))
        }

        return holder
    }

    companion object {

        /**
         * ITEM is 0 here, while the other contact adapters use 1. The values only need to differ
         * from HEADER within this adapter.
         */
        private const val ITEM = 0
        private const val HEADER = -1
        private val typeToken = object : TypeReference<SelectedContact>() {}
    }

    val contactClickHandler: ContactClickHandler?
        get() = contactClickedHandler
}
