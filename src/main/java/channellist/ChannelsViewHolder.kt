package channellist

import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import base.BaseViewHolder
import base.ListItem
import app.channel.GroupChannelListItemModel
import app.channel.SingleChannelListItemModel
import app.databinding.ChannelItemBinding
import date.format.DateTimeRenderer
import formatting.monthDayFormat
import app.image.AvatarImageLoader
import io.noties.markwon.Markwon
import app.messaging.MessagePreviewRenderer
import app.model.ChannelItem
import app.model.Contact
import app.model.Message
import org.joda.time.DateTime

class ChannelsViewHolder(
    private val itemChannelBinding: ChannelItemBinding,
    private val imageLoader: AvatarImageLoader,
    private val dayRenderer: DateTimeRenderer,
    private val messageRenderer: MessagePreviewRenderer,
    private val markwon: Markwon,
    private val selectionTracker: SelectionTracker<String>?
) : BaseViewHolder(itemChannelBinding.root) {

    var currentItem: ChannelItem? = null
        private set

    override fun bind(item: ListItem?) {
        currentItem = item as ChannelItem?
        currentItem?.run {
            var lastMessageContact: Contact? = null
            when (this.channel) {
                is SingleChannelListItemModel -> {
                    imageLoader.loadAvatar(
                        (this.channel as SingleChannelListItemModel).chatPartner,
                        itemChannelBinding.avatar.avatarImage,
                        itemChannelBinding.avatar.avatarInitials
                    )
                    itemChannelBinding.name.text = (this.channel as SingleChannelListItemModel).chatPartner.displayName
                }
                is GroupChannelListItemModel -> {
                    imageLoader.loadGroupAvatar(
                        itemChannelBinding.avatar.avatarImage,
                        itemChannelBinding.avatar.avatarInitials
                    )
                    itemChannelBinding.name.text = this.channel.info.name
                    lastMessageContact = (this.channel as GroupChannelListItemModel).lastMessageContact
                }
            }

            val dateFormat = monthDayFormat
            itemChannelBinding.muted.visibility =
                if (this.channel.info.muted == true) View.VISIBLE else View.GONE

            itemChannelBinding.pinned.visibility =
                if (this.channel.settings.pinned == 1) View.VISIBLE else View.GONE

            if (!this.channel.lastMessage.isMarkdown && this.channel.lastMessage == Message.EMPTY) {
                itemChannelBinding.lastMessage.text = ""
                itemChannelBinding.lastMessageTime.text = ""
                itemChannelBinding.unreadCount.text = ""
                itemChannelBinding.unreadCount.visibility = View.GONE
            } else {
                itemChannelBinding.lastMessageTime.text =
                    dayRenderer.render(DateTime(this.channel.lastMessage.created))
                itemChannelBinding.unreadCount.text = this.channel.unread.count.toString()
                itemChannelBinding.unreadCount.visibility =
                    if (this.channel.unread.count > 0L) View.VISIBLE else View.GONE
                itemChannelBinding.lastMessage.text =
                    if (this.channel.lastMessage.isMarkdown)
                        markwon.b(messageRenderer.render(this.channel.lastMessage, lastMessageContact).toString())
                    else
                        messageRenderer.render(this.channel.lastMessage, lastMessageContact)
            }
            itemChannelBinding.root.isSelected = selectionTracker?.i(this.key) ?: false
        }
    }
}
