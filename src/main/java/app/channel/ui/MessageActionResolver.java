/*
 * Chooses the action to run when a message attachment is tapped, based on its DownloadState. The
 * message and five candidate actions are captured at construction. apply casts its input to
 * DownloadState and returns one of those actions, or NoOpUnitSupplier, without running it.
 */
package app.channel.ui;

import com.quaranix.messenger.android.feature.channel.MessageContactAdapter;
import com.quaranix.messenger.android.io.model.AttachmentType;
import com.quaranix.messenger.android.io.persistence.data.Attachment;

import app.chat.storage.ChannelMessage;
import app.sync.FileTransferManager.DownloadState;
import kotlin.jvm.internal.Intrinsics;

public final class MessageActionResolver implements androidx.arch.core.util.Function<Object, Object> {
    public final kotlin.jvm.functions.Function0 cancelDownloadOption;
    public final kotlin.jvm.functions.Function0 cancelUploadOption;
    public final ChannelMessage message;
    public final kotlin.jvm.functions.Function0 openImageOption;
    public final kotlin.jvm.functions.Function0 shareOption;
    public final kotlin.jvm.functions.Function0 downloadOption;

    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.functions.Function0 function0 = cancelDownloadOption;
        kotlin.jvm.functions.Function0 function02 = cancelUploadOption;
        ChannelMessage channelMessage = message;
        kotlin.jvm.functions.Function0 function03 = openImageOption;
        kotlin.jvm.functions.Function0 function04 = shareOption;
        kotlin.jvm.functions.Function0 function05 = downloadOption;
        // Input that is not a DownloadState throws ClassCastException here; a null passes the cast
        // and then matches none of the instanceof checks.
        DownloadState downloadState = (DownloadState)obj;
        return resolveTapAction(function0, function02, channelMessage, function03, function04, function05, downloadState);
    }

    public MessageActionResolver(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, ChannelMessage channelMessage, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05) {
        this.cancelDownloadOption = function0;
        this.cancelUploadOption = function02;
        this.message = channelMessage;
        this.openImageOption = function03;
        this.shareOption = function04;
        this.downloadOption = function05;
    }

    /**
     * Priority: an active or queued download cancels the download; uploading cancels the upload;
     * then a local image opens, a shareable file shares, a downloadable one downloads. NoOpUnitSupplier
     * covers everything else.
     */
    private static final kotlin.jvm.functions.Function0 resolveTapAction(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, ChannelMessage channelMessage, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, DownloadState downloadState) {
        MessageContactAdapter.Companion companion = MessageContactAdapter.Companion;
        Intrinsics.checkNotNullParameter(function0, "$cancelDownloadOption");
        Intrinsics.checkNotNullParameter(function02, "$cancelUploadOption");
        Intrinsics.checkNotNullParameter(channelMessage, "$message");
        Intrinsics.checkNotNullParameter(function03, "$openImageOption");
        Intrinsics.checkNotNullParameter(function04, "$shareOption");
        Intrinsics.checkNotNullParameter(function05, "$downloadOption");
        MessageContactAdapter.Companion companion2 = MessageContactAdapter.Companion;
        // Starts with cancel-download; this choice stands whenever the state is Downloading or
        // Queued, whatever the attachment is.
        kotlin.jvm.functions.Function0 f = function0;
        if (!(downloadState instanceof DownloadState.Downloading || downloadState instanceof DownloadState.Queued)) {
            // Falls back to cancelling the upload unless another action applies
            f = function02;
            // While uploading, cancel-upload stays chosen and the attachment is not examined.
            if (!companion2.isUploading(downloadState)) {
                Attachment attachment = channelMessage.getAttachment();
                // This test reads only the attachment's own type and local flag, not the
                // DownloadState. For example, a local IMAGE in Idle opens, while a non-local image
                // that canShare shares.
                if (attachment.getContentType() == AttachmentType.IMAGE && attachment.isLocal()) {
                    f = function03;
                } else if (companion2.canShare(downloadState, channelMessage.getAttachment())) {
                    f = function04;
                } else if (companion2.canDownload(downloadState)) {
                    f = function05;
                } else if (!companion2.isUploading(downloadState)) {
                    // Reached only when no earlier test matched; the tap then does nothing.
                    f = NoOpUnitSupplier.INSTANCE;
                }
            }
        }
        return f;
    }
}
