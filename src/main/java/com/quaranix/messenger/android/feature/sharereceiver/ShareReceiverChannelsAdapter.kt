/*
 * Adapts the channel list adapter for the share target screen. Loaded positions become
 * ChannelsViewHolder rows, and tapping one forwards its current channel to
 * ShareToChannelClickedHandler. A second view type inflates a profile-picture row; tapping it
 * publishes the single selected URI as currentUri on the handler's view model, which the share
 * activity observes. Item ids come from hashing channel ids, and the view type depends on whether
 * the paged item at a position is loaded.
 */
package com.quaranix.messenger.android.feature.sharereceiver

import app.paging.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import channellist.ChannelsViewHolder
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.channellist.ChannelsAdapter
import app.databinding.ChannelItemBinding
import date.format.DateTimeRenderer
import io.noties.markwon.Markwon
import app.image.AvatarImageLoader
import app.channel.attachments.ViewInflater
import app.messaging.MessagePreviewRenderer
import app.model.ChannelItem
import app.sharereceiver.ShareReceiverViewModel
import app.sharereceiver.ShareToChannelClickedHandler
import java.net.URI

class ShareReceiverChannelsAdapter(
    private val channelClickHandler:ShareToChannelClickedHandler,
    lifecycleOwner: LifecycleOwner,
    imageLoader: AvatarImageLoader,
    shareReceiverViewModel: ShareReceiverViewModel,
    private val dayRenderer:DateTimeRenderer,
    private val messageRenderer:MessagePreviewRenderer,
    private val markwon:Markwon
) : ChannelsAdapter(
    channelClickHandler,
    lifecycleOwner,
    imageLoader,
    dayRenderer,
    messageRenderer,
    markwon
) {
    /**
     * Reads the item for the bound position straight from the paging differ.
     */
    override fun onBindViewHolder(holder:BaseViewHolder<*, in ChannelItem>, i:Int) {
        holder.bind(differ.getItem(i + 0))
    }

    override fun onCreateViewHolder(
        parent:ViewGroup,
        i:Int
    ):BaseViewHolder<View, ChannelItem> {
        val baseViewHolder: BaseViewHolder<View, ChannelItem>
        // getItemViewType returns 1 for a loaded item and -1 for an unloaded one; any type other
        // than 1 or 2 gets a channel holder with no click binding.
        baseViewHolder = when (i) {
            1 -> {
                val channelsHolder = ChannelsViewHolder(
                    ChannelItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),imageLoader,dayRenderer,messageRenderer,markwon,
                    searchQuery
                )
                // The click reads the holder's current item at tap time rather than capturing one,
                // because holders are recycled across positions; a tap on an unbound holder is
                // ignored.
                bindClickOnResume(channelsHolder) {
                    val item:ChannelItem? = channelsHolder.currentItem
                    if (item != null) {
                        channelClickHandler.onChannelClick(item)
                    }
                }
                channelsHolder
            }
            2 -> {
                val imageItemViewHolder = ShareReceiverChannelsAdapter.ImageItemViewHolder(
                    ViewInflater
                        .inflateView(
                            parent,
                            R.layout.item_share_as_profile_picture,
                            parent,
                            false
                        ),
                    imageLoader
                )
                // The tap reads selectedUris from the handler's view model when it happens, not
                // when the holder is created.
                bindClickOnResume(
                    imageItemViewHolder,
                    { ->
                        val viewModel:ShareReceiverViewModel = channelClickHandler
                            .shareReceiverViewModel
                        val list:List<URI> ?= viewModel
                            .selectedUris.value
                        if (list != null) {
                            // Exactly one URI is required: a multiple share of three URIs throws
                            // IllegalStateException here, while a null selection does nothing.
                            if (list.size != 1) {
                                throw IllegalStateException("There is no URI to use as profile picture")
                            }
                            (viewModel.currentUri as MutableLiveData<URI>).value = list[0]
                        }
                    }
                )
                imageItemViewHolder
            }
            else -> {
                // Used for unloaded positions (type -1), so these rows show but do not respond to
                // taps.
                val channelsViewHolder = ChannelsViewHolder(
                    ChannelItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    imageLoader,
                    dayRenderer,
                    messageRenderer,
                    markwon,
                    searchQuery
                )
                channelsViewHolder
            }
        }
        return baseViewHolder
    }

    override fun getItemCount():Int {
        return super.getItemCount() + 0
    }

    override fun getItemId(i:Int):Long {
        // The id is the channel id's String.hashCode widened to Long; unloaded positions and null
        // ids both map to 0.
        val id:String? = differ.getItem(i)?.id
        return (if (id != null) id.hashCode() else 0).toLong()
    }

    override fun getItemViewType(i:Int):Int {
        // A loaded item gives type 1 (the clickable channel row); a null placeholder gives -1,
        // which falls to the else branch in onCreateViewHolder.
        return if (getItem(i + 0) != null) 1 else -1
    }

    /**
     * Keeps the image loader but binds no item data, so the row shows its inflated layout
     * unchanged.
     */
    class ImageItemViewHolder(view:View, val imageLoader:AvatarImageLoader):BaseViewHolder<View, ChannelItem>(view) {
        override fun bind(item:ChannelItem) {
            // Nothing to bind.
        }
    }
}
