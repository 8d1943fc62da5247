package channellist

import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import android.view.View as AndroidView
import app.paging.BaseViewHolder
import app.channel.GroupChannelListItemModel
import app.channel.SingleChannelListItemModel
import app.databinding.ChannelItemBinding
import date.format.DateTimeRenderer
import app.ui3.monthDayFormat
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
) : BaseViewHolder<AndroidView, ChannelItem>(itemChannelBinding.root) {

    var currentItem: ChannelItem? = null
        private set

    override fun bind(item: ChannelItem) {
        currentItem = item
        currentItem?.run {
            var lastMessageContact: Contact? = null
            when (this.channel) {
                is SingleChannelListItemModel -> {
                    imageLoader.setContactAvatar(
                        (this.channel as SingleChannelListItemModel).chatPartner,
                        itemChannelBinding.avatar.avatarViewImage,
                        itemChannelBinding.avatar.avatarViewInitialsText
                    )
                    itemChannelBinding.name.text = (this.channel as SingleChannelListItemModel).chatPartner.displayName
                }
                is GroupChannelListItemModel -> {
                    imageLoader.loadGroupAvatar(
                        itemChannelBinding.avatar.avatarViewImage,
                        itemChannelBinding.avatar.avatarViewInitialsText
                    )
                    itemChannelBinding.name.text = this.channel.getChannel().name
                    lastMessageContact = (this.channel as GroupChannelListItemModel).lastMessageContact
                }
            }

            val dateFormat = monthDayFormat
            itemChannelBinding.muted.visibility =
                if (this.channel.getChannel().muted == true) View.VISIBLE else View.GONE

            itemChannelBinding.pinned.visibility =
                if (this.channel.getChannelPinned()?.pinned == 1) View.VISIBLE else View.GONE

            if (this.channel.getLastMessage()?.isMarkdown == false && (this.channel.getLastMessage() ?: Message.EMPTY) == Message.EMPTY) {
                itemChannelBinding.lastMessage.text = ""
                itemChannelBinding.lastMessageTime.text = ""
                itemChannelBinding.unreadCount.text = ""
                itemChannelBinding.unreadCount.visibility = View.GONE
            } else {
                itemChannelBinding.lastMessageTime.text =
                    dayRenderer.render(DateTime(this.channel.getLastMessage()!!.created))
                itemChannelBinding.unreadCount.text = (this.channel.getMeUnreadMessageCount()?.count ?: 0L).toString()
                itemChannelBinding.unreadCount.visibility =
                    if ((this.channel.getMeUnreadMessageCount()?.count ?: 0L) > 0L) View.VISIBLE else View.GONE
                itemChannelBinding.lastMessage.text =
                    if (this.channel.getLastMessage()?.isMarkdown == true)
                        markwon.toMarkdown(messageRenderer.renderPreview(this.channel.getLastMessage()!!, lastMessageContact).toString())
                    else
                        messageRenderer.renderPreview(this.channel.getLastMessage()!!, lastMessageContact)
            }
            itemChannelBinding.root.isSelected = selectionTracker?.isSelected(this.key) ?: false
        }
    }
}
