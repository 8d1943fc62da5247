/*
 * Shared base for the contact list adapters: it passes the diff callback and lifecycle owner up to
 * BasePagedListAdapter and adds two entry points, one handing a new paged list to submitList and
 * one redrawing every row.
 */
package com.quaranix.messenger.android.feature.contactlist

import androidx.paging.PagedList

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.util.BasePagedListAdapter
import app.model.ContactItemKey

/**
 * T is bound to ContactItemKey so subclasses can read the contact of each loaded row.
 */
abstract class BaseContactsAdapter<T : ContactItemKey, VH : RecyclerView.ViewHolder> constructor(
        diffCallback: DiffUtil.ItemCallback<T>,
        lifecycleOwner: LifecycleOwner
) : BasePagedListAdapter<T, VH>(diffCallback, lifecycleOwner) {

    /**
     * Shows a new page list of contacts.
     */
    @Suppress("UNCHECKED_CAST")
    fun setData(data: PagedList<T>?) = submitList(data as PagedList<T?>?)

    /** The selection changed: the rows redraw their selection marks. */
    fun submitSelectedContacts(selectedContacts: List<contactselect.SelectedContact>) = notifyDataSetChanged()
}
