/*
 * A Transformer whose kind, fixed at construction, picks one conversion in apply; the static
 * CASE_0 to CASE_8 instances carry kinds 0 to 8. Most branches turn stored rows into list items:
 * news, contacts, communities, timeline entries with attachments and permissions, and channel rows
 * with their last message, unread count, pin state and contacts. Other branches read a single
 * value: a wiki article's comment count, whether a commentable item allows comments, or a
 * database's attached databases. Channel rows split on type: single channels get a model with the
 * other contact, and every other type gets a group model without it.
 */
package app.viewmodel.callbacks;

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.ChannelType;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.WikiArticle;

import app.channel.ChannelListItemBase;
import app.channel.ChannelListItemRoomModel;
import app.channel.GroupChannelListItemModel;
import app.channel.SingleChannelListItemModel;
import app.chat.storage.NewsItem;
import app.chat.storage.TimelineListItem;
import app.communities.CommunityItem;
import app.feed.Commentable;
import app.model.Channel;
import app.model.ChannelItem;
import app.model.ChannelPinned;
import app.model.Contact;
import app.model.ContactItemKey;
import app.model.Message;
import app.model.News;
import app.model.Permissions;
import app.model.TimelineItem;
import app.model.UnreadMessageCount;
import app.repository2.Resource;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.event.Transformer;

import kotlin.collections.CollectionsKt;

public final class NewsWebViewMapper implements Transformer
{
    public static final NewsWebViewMapper CASE_0;
    public static final NewsWebViewMapper CASE_1;
    public static final NewsWebViewMapper CASE_2;
    public static final NewsWebViewMapper CASE_3;
    public static final NewsWebViewMapper CASE_4;
    public static final NewsWebViewMapper CASE_5;
    public static final NewsWebViewMapper CASE_6;
    public static final NewsWebViewMapper CASE_7;
    public static final NewsWebViewMapper CASE_8;
    /**
     * Kinds 0 to 7 have their own cases. Kind 8, and any other value, takes the default branch.
     */
    public final int kind;
    
    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            // Returns the input cast to Boolean. A non-Boolean input throws ClassCastException.
            default: {
                return (Boolean)input;
            }
            case 7: {
                return new NewsItem((News)input);
            }
            case 6: {
                return new ContactItemKey((Contact)input);
            }
            case 5: {
                // There are no null checks in this branch: a null item, timeline item or
                // permissions object throws.
                final TimelineItem.TimelineItemWithAttachment timelineItemWithAttachment = (TimelineItem.TimelineItemWithAttachment)input;
                final TimelineItem timelineItem = timelineItemWithAttachment.getTimelineItem();
                // Changes the contained timeline item in place, copying the attachment list and
                // then the permissions onto it before it is wrapped.
                timelineItem.setAttachment(timelineItemWithAttachment.getAttachments());
                final Permissions permissions = timelineItemWithAttachment.getPermissions();
                // Seven permission flags are copied in this order: edit, like, share, comment,
                // delete, act-as-sender and access-original-author. The last two constructor slots
                // get null.
                timelineItem.setPermissions(new PermissionsResponse(permissions.getEdit(), permissions.getLike(), permissions.getShare(), permissions.getComment(), permissions.getDelete(), permissions.getActAsSender(), permissions.getAccessOriginalAuthor(), null, null));
                // The item is wrapped with an empty list as its second argument.
                return new TimelineListItem(timelineItem, CollectionsKt.emptyList());
            }
            case 4: {
                final PermissionsResponse permissions = ((Commentable)input).getPermissions();
                boolean comment = false;
                if (permissions != null) {
                    // Comparing against Boolean.TRUE makes a null comment flag count as false,
                    // just as a null permissions object does.
                    comment = Intrinsics.areEqual(permissions.getComment(), Boolean.TRUE);
                }
                return comment;
            }
            case 3: {
                final ChannelListItemRoomModel channelListItemRoomModel = (ChannelListItemRoomModel)input;
                final Channel channel = channelListItemRoomModel.getChannel();
                ChannelListItemBase model;
                // Only SINGLE channels get the contact. Every other channel type, including a null
                // type, becomes a group model.
                if (channel.getType() == ChannelType.SINGLE) {
                    Message lastMessage = channelListItemRoomModel.getLastMessage();
                    // Each missing part is replaced by its type's EMPTY value, so the model
                    // constructors receive a value in every slot.
                    if (lastMessage == null) {
                        lastMessage = Message.Companion.getEMPTY();
                    }
                    UnreadMessageCount unreadCount = channelListItemRoomModel.getMeUnreadMessageCount();
                    if (unreadCount == null) {
                        unreadCount = UnreadMessageCount.Companion.getEMPTY();
                    }
                    Contact contact = channelListItemRoomModel.getContact();
                    if (contact == null) {
                        contact = Contact.Companion.getEMPTY();
                    }
                    Contact lastMessageContact = channelListItemRoomModel.getLastMessageContact();
                    if (lastMessageContact == null) {
                        lastMessageContact = Contact.Companion.getEMPTY();
                    }
                    ChannelPinned channelPinned = channelListItemRoomModel.getChannelPinned();
                    if (channelPinned == null) {
                        channelPinned = ChannelPinned.Companion.getEMPTY();
                    }
                    // The argument order differs from the getter order above: pinned state comes
                    // before the contact and the last message's contact.
                    model = new SingleChannelListItemModel(channel, lastMessage, unreadCount, channelPinned, contact, lastMessageContact);
                }
                else {
                    Message lastMessage = channelListItemRoomModel.getLastMessage();
                    if (lastMessage == null) {
                        lastMessage = Message.Companion.getEMPTY();
                    }
                    UnreadMessageCount unreadCount = channelListItemRoomModel.getMeUnreadMessageCount();
                    if (unreadCount == null) {
                        unreadCount = UnreadMessageCount.Companion.getEMPTY();
                    }
                    ChannelPinned channelPinned = channelListItemRoomModel.getChannelPinned();
                    if (channelPinned == null) {
                        channelPinned = ChannelPinned.Companion.getEMPTY();
                    }
                    Contact lastMessageContact = channelListItemRoomModel.getLastMessageContact();
                    if (lastMessageContact == null) {
                        lastMessageContact = Contact.Companion.getEMPTY();
                    }
                    // Uses the same substitutions as the single case but leaves out the channel's
                    // contact; the last message's contact is still passed.
                    model = new GroupChannelListItemModel(channel, lastMessage, unreadCount, channelPinned, lastMessageContact);
                }
                // Both model types are wrapped in the same ChannelItem, so consumers receive one
                // item type for either channel kind.
                return new ChannelItem(model);
            }
            case 2: {
                return new CommunityItem((Community)input);
            }
            case 1: {
                final Resource resource = (Resource)input;
                int commentCount = 0;
                // A null resource or null article data gives 0.
                if (resource != null) {
                    final WikiArticle wikiArticle = (WikiArticle)resource.getData();
                    if (wikiArticle != null) {
                        commentCount = wikiArticle.getCommentCount();
                    }
                }
                return commentCount;
            }
            case 0: {
                return ((SupportSQLiteDatabase)input).getAttachedDbs();
            }
        }
    }
    
    public NewsWebViewMapper(final int kind) {
        this.kind = kind;
    }
    
    static {
        CASE_0 = new NewsWebViewMapper(0);
        CASE_1 = new NewsWebViewMapper(1);
        CASE_2 = new NewsWebViewMapper(2);
        CASE_3 = new NewsWebViewMapper(3);
        CASE_4 = new NewsWebViewMapper(4);
        CASE_5 = new NewsWebViewMapper(5);
        CASE_6 = new NewsWebViewMapper(6);
        CASE_7 = new NewsWebViewMapper(7);
        CASE_8 = new NewsWebViewMapper(8);
    }
}
