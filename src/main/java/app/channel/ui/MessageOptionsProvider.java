/*
 * Builds the list of long-press menu options for a message from its DownloadState. The adapter,
 * the message and six ItemOptions are captured at construction; apply casts its input and returns
 * a List of those options. Deletion is offered only for right-aligned messages when a setting is
 * on and the message is DELIVERED. The branches are checked in order, and the first one that
 * matches decides the list.
 */
package app.channel.ui;

import com.quaranix.messenger.android.feature.channel.MessageContactAdapter;
import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.persistence.data.Attachment;
import com.quaranix.messenger.android.io.persistence.data.MessageDeliveryState;

import app.chat.storage.ChannelMessage;
import app.sync.FileTransferManager.DownloadState;
import app.ui.state.Side;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class MessageOptionsProvider implements androidx.arch.core.util.Function<Object, Object> {
    public final MessageContactAdapter adapter;
    public final ChannelMessage message;
    public final ItemOption copyOption;
    public final ItemOption deleteOption;
    public final ItemOption downloadOption;
    public final ItemOption cancelUploadOption;
    public final ItemOption cancelDownloadOption;
    public final ItemOption shareOption;

    @Override
    public final Object apply(Object obj) {
        MessageContactAdapter messageContactAdapter = adapter;
        ChannelMessage channelMessage = message;
        ItemOption itemOption = copyOption;
        ItemOption itemOption2 = deleteOption;
        ItemOption itemOption3 = downloadOption;
        ItemOption itemOption4 = cancelUploadOption;
        ItemOption itemOption5 = cancelDownloadOption;
        ItemOption itemOption6 = shareOption;
        DownloadState downloadState = (DownloadState)obj;
        return buildMenuOptions(messageContactAdapter, channelMessage, itemOption, itemOption2, itemOption3, itemOption4, itemOption5, itemOption6, downloadState);
    }

    public MessageOptionsProvider(MessageContactAdapter messageContactAdapter, ChannelMessage channelMessage, ItemOption itemOption, ItemOption itemOption2, ItemOption itemOption3, ItemOption itemOption4, ItemOption itemOption5, ItemOption itemOption6) {
        this.adapter = messageContactAdapter;
        this.message = channelMessage;
        this.copyOption = itemOption;
        this.deleteOption = itemOption2;
        this.downloadOption = itemOption3;
        this.cancelUploadOption = itemOption4;
        this.cancelDownloadOption = itemOption5;
        this.shareOption = itemOption6;
    }

    /**
     * Worked cases: a delivered right-aligned text message with the setting on gives [copy,
     * delete]. A left-aligned one gives [copy]. A local image in Completed state, right-aligned
     * and deletable, gives [share, delete]. An uploading attachment gives [cancelUpload].
     */
    private static final List buildMenuOptions(MessageContactAdapter messageContactAdapter, ChannelMessage channelMessage, ItemOption itemOption, ItemOption itemOption2, ItemOption itemOption3, ItemOption itemOption4, ItemOption itemOption5, ItemOption itemOption6, DownloadState downloadState) {
        List<Object> listMutableListOf;
        boolean zIsTextOnly;
        MessageContactAdapter.Companion companion = MessageContactAdapter.Companion;
        Side alignment = Side.RIGHT;
        Intrinsics.checkNotNullParameter(messageContactAdapter, "this$0");
        Intrinsics.checkNotNullParameter(channelMessage, "$message");
        Intrinsics.checkNotNullParameter(itemOption, "$copyOption");
        Intrinsics.checkNotNullParameter(itemOption2, "$deleteOption");
        Intrinsics.checkNotNullParameter(itemOption3, "$downloadOption");
        Intrinsics.checkNotNullParameter(itemOption4, "$cancelUploadOption");
        Intrinsics.checkNotNullParameter(itemOption5, "$cancelDownloadOption");
        Intrinsics.checkNotNullParameter(itemOption6, "$shareOption");
        // The setting defaults to false, so deletion is off unless it has been stored as true.
        boolean zBooleanValue = messageContactAdapter.getSettings().getBoolean("engage_delete_messaging_enabled", false);
        // Undelivered messages, such as those still syncing or failed, never get the delete
        // option.
        boolean zCanDelete = zBooleanValue && channelMessage.getMessage().syncingState == MessageDeliveryState.DELIVERED;
        MessageContactAdapter.Companion companion2 = MessageContactAdapter.Companion;
        Attachment attachment = channelMessage.getAttachment();
        // A message counts as text-only only when its attachment equals EMPTY, its text is
        // non-null and non-blank, and it is not marked deleted.
        if (!Intrinsics.areEqual(attachment, Attachment.Companion.getEMPTY())) {
            zIsTextOnly = false;
        } else {
            String plainText = channelMessage.getMessage().message;
            zIsTextOnly = plainText != null && !StringsKt.isBlank(plainText) && !channelMessage.getMessage().deleted;
        }
        if (zIsTextOnly) {
            // Copy comes first; delete is appended only for right-aligned messages that canDelete.
            listMutableListOf = CollectionsKt.mutableListOf(itemOption);
            if (channelMessage.getAlignment() == Side.RIGHT && zCanDelete) {
                listMutableListOf.add(itemOption2);
            }
        } else if (companion2.allowsDeleteOnly(channelMessage) && zCanDelete && channelMessage.getAlignment() == alignment) {
            listMutableListOf = CollectionsKt.mutableListOf(itemOption2);
        } else if (companion2.canDownload(downloadState)) {
            listMutableListOf = CollectionsKt.mutableListOf(itemOption3);
            if (channelMessage.getAlignment() == Side.RIGHT && zCanDelete) {
                listMutableListOf.add(itemOption2);
            }
        } else if (companion2.isUploading(downloadState)) {
            // listOf and emptyList give read-only lists, unlike the mutableListOf branches, so
            // callers must not add to the returned list.
            listMutableListOf = CollectionsKt.listOf(itemOption4);
        } else if (downloadState instanceof DownloadState.Downloading || downloadState instanceof DownloadState.Queued) {
            // Cancel-download is the only option while the state is Downloading or Queued; delete
            // is not offered.
            listMutableListOf = CollectionsKt.listOf(itemOption5);
        } else {
            Attachment attachment2 = channelMessage.getAttachment();
            // A local image counts as shareable only in Completed or Idle state; otherwise
            // canShare decides below.
            if ((downloadState instanceof DownloadState.Completed || downloadState instanceof DownloadState.Idle) && attachment2.getContentType() == AttachmentType.IMAGE && attachment2.isLocal()) {
                listMutableListOf = CollectionsKt.mutableListOf(itemOption6);
                if (channelMessage.getAlignment() == Side.RIGHT && zCanDelete) {
                    listMutableListOf.add(itemOption2);
                }
            } else if (companion2.canShare(downloadState, channelMessage.getAttachment())) {
                listMutableListOf = CollectionsKt.mutableListOf(itemOption6);
                if (channelMessage.getAlignment() == Side.RIGHT && zCanDelete) {
                    listMutableListOf.add(itemOption2);
                }
            } else {
                // If nothing applies the menu is empty, for example for a failed transfer that
                // none of the helpers accept.
                listMutableListOf = CollectionsKt.emptyList();
            }
        }
        return listMutableListOf;
    }
}
