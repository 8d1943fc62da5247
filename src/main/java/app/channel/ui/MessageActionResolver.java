package app.channel.ui;

import com.quaranix.messenger.android.feature.channel.MessageContactAdapter;
import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

import app.chat.storage.ChannelMessage;
import app.sync.AttachmentTransferManager.DownloadState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the action a tap on a message runs, given the attachment's download state.
 */
public final class MessageActionResolver implements n.a_2 {
    public final hf.a_2 cancelDownloadOption;
    public final hf.a_2 cancelUploadOption;
    public final ChannelMessage message;
    public final hf.a_2 openImageOption;
    public final hf.a_2 shareOption;
    public final hf.a_2 downloadOption;

    @Override
    public final Object d(Object obj) {
        hf.a_2 function0 = cancelDownloadOption;
        hf.a_2 function02 = cancelUploadOption;
        ChannelMessage channelMessage = message;
        hf.a_2 function03 = openImageOption;
        hf.a_2 function04 = shareOption;
        hf.a_2 function05 = downloadOption;
        DownloadState downloadState = (DownloadState)obj;
        return resolveTapAction(function0, function02, channelMessage, function03, function04, function05, downloadState);
    }

    public MessageActionResolver(hf.a_2 function0, hf.a_2 function02, ChannelMessage channelMessage, hf.a_2 function03, hf.a_2 function04, hf.a_2 function05) {
        this.cancelDownloadOption = function0;
        this.cancelUploadOption = function02;
        this.message = channelMessage;
        this.openImageOption = function03;
        this.shareOption = function04;
        this.downloadOption = function05;
    }

    /**
     * Priority: an active or queued download cancels the download; uploading cancels the upload;
     * then a local image opens, a shareable file shares, a downloadable one downloads. NoOpAction3
     * covers everything else.
     */
    private static final hf.a_2 resolveTapAction(hf.a_2 function0, hf.a_2 function02, ChannelMessage channelMessage, hf.a_2 function03, hf.a_2 function04, hf.a_2 function05, DownloadState downloadState) {
        MessageContactAdapter.Companion companion = MessageContactAdapter.Companion;
        Intrinsics.checkNotNullParameter(function0, "$cancelDownloadOption");
        Intrinsics.checkNotNullParameter(function02, "$cancelUploadOption");
        Intrinsics.checkNotNullParameter(channelMessage, "$message");
        Intrinsics.checkNotNullParameter(function03, "$openImageOption");
        Intrinsics.checkNotNullParameter(function04, "$shareOption");
        Intrinsics.checkNotNullParameter(function05, "$downloadOption");
        MessageContactAdapter.Companion companion2 = MessageContactAdapter.Companion;
        hf.a_2 f = function0;
        if (!(downloadState instanceof DownloadState.Downloading || downloadState instanceof DownloadState.Queued)) {
            // Falls back to cancelling the upload unless another action applies
            f = function02;
            if (!MessageContactAdapter.Companion.isUploading(companion2, downloadState)) {
                Attachment attachment = channelMessage.attachment;
                if (attachment.type == AttachmentType.IMAGE && attachment.isLocal()) {
                    f = function03;
                } else if (MessageContactAdapter.Companion.canShare(companion2, downloadState, channelMessage.attachment)) {
                    f = function04;
                } else if (MessageContactAdapter.Companion.canDownload(companion2, downloadState)) {
                    f = function05;
                } else if (!MessageContactAdapter.Companion.isUploading(companion2, downloadState)) {
                    f = NoOpAction3.instance;
                }
            }
        }
        return f;
    }
}
