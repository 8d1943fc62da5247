/*
 * Maps values for a file transfer manager, with the kind chosen at construction picking one of
 * four conversions. Kinds 0 and 3 turn an upload id into that upload's progress from the uploader.
 * Kind 1 cancels a download id in Fetch unless it equals the empty download's id, and returns
 * Unit. Kind 2 wraps a download id in a new PreviewLiveData bound to the manager. Only kind 1 has
 * a side effect.
 */
package app.sync;

import androidx.arch.core.util.Function;
import app.model.AttachmentDownload;
import com.tonyodev.fetch2.Fetch;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ActionMapper implements Function<Object, Object> {
    public final int kind;
    public final FileTransferManager owner;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                FileTransferManager attachmentTransferManager = this.owner;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager, "this$0");
                ChannelRepository fileUploader = attachmentTransferManager.fileUploader;
                Intrinsics.checkNotNullExpressionValue(str, "uploadId");
                return fileUploader.getUploadProgress(str);
            case 1:
                FileTransferManager attachmentTransferManager2 = this.owner;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager2, "this$0");
                AttachmentDownload.Companion companion = AttachmentDownload.Companion;
                // The empty download's id is a long, narrowed to int so it can be compared with
                // the Integer input.
                int i = (int) AttachmentDownload.Companion.getEMPTY().getDownloadId();
                // A null id passes this test, so it reaches the not-null check below and throws
                // rather than being ignored; only an id equal to the empty download's id is left
                // alone.
                if (num == null || num.intValue() != i) {
                    Fetch fetch = attachmentTransferManager2.fetch;
                    Intrinsics.checkNotNullExpressionValue(num, "it");
                    fetch.cancel(num);
                }
                return Unit.INSTANCE;
            case 2:
                FileTransferManager attachmentTransferManager3 = this.owner;
                Integer num2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager3, "this$0");
                Intrinsics.checkNotNullExpressionValue(num2, "it");
                int intValue = num2.intValue();
                Objects.requireNonNull(attachmentTransferManager3);
                return new PreviewLiveData(attachmentTransferManager3, intValue);
            default:
                FileTransferManager attachmentTransferManager4 = this.owner;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager4, "this$0");
                Intrinsics.checkNotNullExpressionValue(str2, "it");
                // This is the same lookup as kind 0, reached for every kind other than 0, 1 and 2.
                return attachmentTransferManager4.fileUploader.getUploadProgress(str2);
        }
    }

    public ActionMapper(FileTransferManager attachmentTransferManager, int i) {
        this.kind = i;
        this.owner = attachmentTransferManager;
    }
}
