/*
 * Shows a channel's members in a paged list with one row layout for every position. Each non-null
 * item becomes a clickable member row that opens a contact sheet. Each null placeholder becomes a
 * plain row with no click action. Stable ids come from the member id, so rows keep their identity
 * as pages load.
 */
package com.quaranix.messenger.android.feature.channel.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feature.password.ChannelMemberViewHolder
import app.feature.password.ShowContactSheetAction
import app.feature.password.WikiWidgetHost
import com.quaranix.messenger.android.util.BasePagedListAdapter
import app.databinding.AdapterItemChannelMemberBinding
import app.image.AvatarImageLoader
import app.paging.BaseViewHolder
import app.paging.TypeReference
import app.model.ChannelMemberItem
import app.chat.storage.SessionPreferences

class ChannelMembersAdapter(
        channelDetailsActivity: WikiWidgetHost<*>,
        private val imageLoader: AvatarImageLoader,
        sharedPrefsStorage: SessionPreferences
) : BasePagedListAdapter<ChannelMemberItem, RecyclerView.ViewHolder>(TYPE_TOKEN, channelDetailsActivity) {

    /**
     * The activity and channelDetailsActivity properties both hold the same host object that was
     * passed to the constructor.
     */
    val activity = channelDetailsActivity
    val channelDetailsActivity = channelDetailsActivity

    init {
        // Stable ids only work together with getItemId below, which must give the same id to the
        // same member on every call.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val contact = getItem(position)
        // The id is the hash of the member id widened to Long. Every null placeholder position
        // reports 0.
        return contact?.member?.id?.hashCode()?.toLong() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val channelMember = getItem(position)
        // Any loaded item maps to the contact type, and only a null item maps to the invalid type.
        return channelMember?.let {
            VIEW_TYPE_CONTACT
        } ?: VIEW_TYPE_INVALID
    }

    /**
     * The cast takes a nullable item, so a placeholder row is bound with null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<*, ChannelMemberItem?>).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AdapterItemChannelMemberBinding.inflate(layoutInflater, parent, false)
        // Both branches build the same holder. Only contact rows get the default click that shows
        // the contact sheet for this holder and adapter.
        return if (viewType == VIEW_TYPE_CONTACT) {
            ChannelMemberViewHolder(binding, imageLoader).apply {
                bindClickDefault(this, ShowContactSheetAction(this, this@ChannelMembersAdapter))
            }
        } else {
            ChannelMemberViewHolder(binding, imageLoader)
        }
    }

    /**
     * The subclass keeps the generic ChannelMemberItem type for TypeReference. Its single instance
     * is passed to the base adapter.
     */
    class MembersTypeToken : TypeReference<ChannelMemberItem>()

    companion object {
        val TYPE_TOKEN = MembersTypeToken()

        // View types: a loaded member row, or a placeholder for a not yet loaded item
        private const val VIEW_TYPE_CONTACT = 1
        private const val VIEW_TYPE_INVALID = -1
    }
}
