/*
 * Paged notifications adapter with a single row kind. onCreateViewHolder inflates the row, wraps
 * it in NotificationViewHolder and sets the row's click listener once. onBindViewHolder hands each
 * loaded item to that holder.
 */
package com.quaranix.messenger.android.feature.home.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.NotificationUiListItemDiffCallback
import app.image.AvatarImageLoader
import com.quaranix.esa.engage.android.R
import io.noties.markwon.Markwon
import notifications.NotificationClickListener
import notifications.NotificationUIListItem
import notifications.NotificationViewHolder

/**
 * Paged list of notifications; a tap on a row goes to the click listener with its notification.
 */
class NotificationsAdapter(
    private val clickListener: NotificationClickListener,
    private val fragment: Fragment,
    private val imageLoader: AvatarImageLoader,
    private val markwon: Markwon
) : PagedListAdapter<NotificationUIListItem, RecyclerView.ViewHolder>(NotificationUiListItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_notification, parent, false)
        val holder = NotificationViewHolder(view, imageLoader, fragment.resources, markwon)
        // The listener is set once per holder and reads holder.notification at tap time. A
        // recycled row therefore reports the notification bound to it now. A tap is ignored while
        // the holder has no notification.
        view.setOnClickListener {
            holder.notification?.let { clickListener.onNotificationClick(it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, a placeholder not yet loaded, leaves the holder showing what it had before.
        getItem(position)?.let { (holder as NotificationViewHolder).bind(it) }
    }
}
