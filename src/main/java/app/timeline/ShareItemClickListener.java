/*
 * Click handler for a TimelineItemViewHolder2 that routes a click on one timeline item to one of
 * three holder listeners. Mode 0 sends the whole list item to the timeline listener. Mode 1 sends
 * the item's author, converted to a Sender, to the sender listener. Any other mode sends the inner
 * TimelineItem to the content listener.
 */
package app.timeline;

import android.view.View;

import app.chat.storage.TimelineListItem;
import app.model.Sender;
import app.model.TimelineItem;
import com.quaranix.messenger.android.io.model.receive.RelevantShareResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;

public final class ShareItemClickListener implements View.OnClickListener {

    public final int mode;
    public final TimelineListItem item;
    public final TimelineItemViewHolder2 owner;

    public ShareItemClickListener(final TimelineItemViewHolder2 owner, final TimelineListItem item, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    /**
     * This constructor fixes the mode at 1, the author click; passing 1 to the other constructor
     * behaves the same.
     */
    public ShareItemClickListener(final TimelineListItem item, final TimelineItemViewHolder2 owner) {
        this.mode = 1;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                this.owner.timelineListener.onItemClicked(this.item);
                return;
            }
            case 1: {
                TimelineItem timelineItem = this.item.timelineItem;
                RelevantShareResponse relevantShare = timelineItem.relevantShare;
                SenderItemResponse author;
                // A shared item is attributed to the author of the share, if there is one.
                if (relevantShare != null) {
                    author = relevantShare.getAuthor();
                } else {
                    author = timelineItem.author;
                }
                // No listener is called when neither the share nor the item has an author, or when
                // toSender returns null.
                if (author != null) {
                    Sender sender = author.toSender();
                    if (sender != null) {
                        this.owner.senderClickListener.onSenderClicked(sender);
                    }
                }
                return;
            }
            // Every mode value other than 0 and 1 lands here.
            default: {
                this.owner.contentClickListener.onContentClicked(this.item.timelineItem);
            }
        }
    }
}
