/*
 * Paged contact adapter whose rows show a selection mark taken from a shared SelectionStore. Each
 * bind wraps the contact with whether the store contains it. Store changes reach the adapter
 * through a subscription made at construction and handled by a CallbackDispatcher. The adapter
 * registers itself with the lifecycle so that the subscription is disposed on ON_DESTROY, and
 * notifyContactChanged lets callers refresh a single row.
 */
package com.quaranix.messenger.android.feature.contactlist.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.contacts.ItemListener as ContactClickHandler
import app.contacts.ContactViewHolder
import contactselect.SelectableContactItem
import app.databinding.AdapterItemSelectableContactBinding
import app.dispatch.CallbackDispatcher
import app.image.AvatarImageLoader
import io.reactivex.disposables.Disposable
import app.paging.BaseViewHolder
import app.paging.SelectionStore
import app.paging.TypeReference
import app.model.Contact
import app.model.ContactItemKey
import app.observer.ContactClickListener

class SelectableContactsAdapter(private val selectedContacts: SelectionStore<Contact>, private val contactClickedHandler: ContactClickHandler, lifecycleOwner: LifecycleOwner, private val imageLoader: AvatarImageLoader) : BaseContactsAdapter<ContactItemKey, RecyclerView.ViewHolder>(typeToken, lifecycleOwner) {

    /**
     * hide() gives the subscriber a plain view of the stream. The empty error lambda drops errors
     * instead of leaving them without a handler, which RxJava would report globally.
     */
    private var selectionSubscription: Disposable = selectedContacts.changes
            .hide()
            .subscribe(CallbackDispatcher(this), {})

    init {
        // Registers this adapter so removeObserver runs on ON_DESTROY. The subscription above
        // already exists here because property initializers run before init.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun notifyContactChanged(contact: Contact) {
        if (currentList != null) {
            // This is a linear scan over the loaded list that skips null placeholders and matches
            // by contact equality. With no match, indexOfFirst gives -1 and nothing is notified;
            // with duplicates, only the first row is refreshed.
            val notifyPos = currentList?.indexOfFirst { it != null && it.contact == contact } ?: -1
            if (notifyPos > -1) {
                notifyItemChanged(notifyPos)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let { ITEM } ?: HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item binds null. Otherwise the selected flag is read from the store at bind time,
        // so only a rebind makes a selection change visible in a row.
        val item = getItem(position)
        (holder as ContactViewHolder).bind(item?.let { SelectableContactItem(it.contact, selectedContacts.contains(it.contact)) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterItemSelectableContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val contactViewHolder = ContactViewHolder(binding, imageLoader)

        if (viewType == ITEM) {
            // Only loaded rows get a ContactClickListener; HEADER holders are recycled only among
            // null slots.
            binding.root.setOnClickListener(ContactClickListener(contactViewHolder, this))
        }

        return contactViewHolder
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun removeObserver() {
        // The guard skips dispose when the subscription is already disposed, for example if
        // ON_DESTROY arrives more than once.
        if (!selectionSubscription.isDisposed) {
            selectionSubscription.dispose()
        }
    }

    companion object {

        private const val ITEM = 1
        private const val HEADER = -1
        private val typeToken = object : TypeReference<ContactItemKey>() {}
    }


    val contactClickHandler: ContactClickHandler
        get() = contactClickedHandler
}
