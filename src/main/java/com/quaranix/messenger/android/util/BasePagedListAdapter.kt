/*
 * Base adapter for paged lists that adds two things to PagedListAdapter: a Differ view that
 * exposes the list under differ-style names, and helpers that attach click and long-click
 * listeners to a view holder's itemView. The click helpers all end in bindClick, which hands the
 * adapter, the action and the releasing lifecycle events to a ClickActionListener. The variants
 * differ only in which owner the block yields and which events they pass.
 */
package com.quaranix.messenger.android.util

import androidx.paging.PagedListAdapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.channel.ui.ClickActionListener
import app.core.ReleaseOnLongClick

import app.paging.BaseViewHolder

import app.events.EventTrigger

abstract class BasePagedListAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val lifecycleOwner: LifecycleOwner
) : PagedListAdapter<T, VH>(diffCallback), LifecycleObserver {

    /**
     * Held by the adapter, which every listener receives as this.
     */
    val clickLock = EventTrigger(9)

    /** The adapter's paged list under the names of its list differ. */
    inner class Differ {
        // The unchecked cast drops nullability without a runtime check, so a null placeholder
        // still comes back as null.
        @Suppress("UNCHECKED_CAST")
        fun getItem(index: Int): T = this@BasePagedListAdapter.getItem(index) as T
        fun submitList(list: androidx.paging.PagedList<T>?, commitCallback: Runnable?) =
            this@BasePagedListAdapter.submitList(list, commitCallback)
        val currentList: androidx.paging.PagedList<T>? get() = this@BasePagedListAdapter.currentList
        val itemCount: Int get() = this@BasePagedListAdapter.itemCount
    }

    /**
     * Single instance. It keeps no state and reads the adapter on every call.
     */
    val differ = Differ()

    /** Shows a new list; the lists handed in are the paged lists of the screens' live data. */
    @Suppress("UNCHECKED_CAST")
    fun submitData(list: List<T>?) = submitList(list as androidx.paging.PagedList<T>?)

    /** Like bindClick; when block shows nothing (returns null) the lock is released with this adapter's owner. */
    protected fun bindClickDefault(h: BaseViewHolder<*, *>, block: () -> LifecycleOwner?) {
        bindClick(h, { block() ?: lifecycleOwner })
    }

    protected fun bindLongClick(h: BaseViewHolder<*, *>, block: () -> Unit, releaseOn:
    List<Lifecycle.Event> =
    listOf(Lifecycle.Event.ON_DESTROY)) {
        h.itemView.setOnLongClickListener(ReleaseOnLongClick(this, block, releaseOn))
    }

    protected fun bindClickOnResume(h: BaseViewHolder<*, *>, block: () -> Unit) {
        // The block's own result is ignored; the adapter's owner is returned, and release comes on
        // ON_RESUME instead of ON_DESTROY.
        bindClick(h, { block(); lifecycleOwner }, listOf(Lifecycle.Event.ON_RESUME))
    }

    protected fun bindClick(h: BaseViewHolder<*, *>, block: () -> LifecycleOwner, releaseOn:
    List<Lifecycle.Event> =
    listOf(Lifecycle.Event.ON_DESTROY)) {
        // A new listener is created on each bind and replaces any listener previously set on the
        // recycled itemView.
        val actionListener = ClickActionListener(this, block, releaseOn)
        h.itemView.setOnClickListener(actionListener)
    }
}
