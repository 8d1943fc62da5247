package app.sync;

import app.model.AttachmentDownload;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Kinds 0 and 3 both observe an upload by its id. Kind 1 starts a download, and kind 2 builds a
 * tracker.
 */
public final class ActionMapper implements n.a_2 {
    public final int kind;
    public final AttachmentTransferManager owner;

    @Override // n.a_2
    public final Object d(Object obj) {
        switch (this.kind) {
            case 0:
                AttachmentTransferManager attachmentTransferManager = this.owner;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager, "this$0");
                FileUploader fileUploader = attachmentTransferManager.fileUploader;
                Intrinsics.checkNotNullExpressionValue(str, "uploadId");
                return fileUploader.observeUpload(str);
            case 1:
                AttachmentTransferManager attachmentTransferManager2 = this.owner;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager2, "this$0");
                AttachmentDownload.Companion companion = AttachmentDownload.Companion;
                // The empty download id is a sentinel, and that id never triggers a fetch.
                int i = (int) AttachmentDownload.EMPTY.id;
                // A null id is not filtered here and reaches the not-null check below, which then
                // throws.
                if (num == null || num.intValue() != i) {
                    nc.c_2 fetch = attachmentTransferManager2.fetch;
                    Intrinsics.checkNotNullExpressionValue(num, "it");
                    fetch.c(num);
                }
                return Unit.INSTANCE;
            case 2:
                AttachmentTransferManager attachmentTransferManager3 = this.owner;
                Integer num2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager3, "this$0");
                Intrinsics.checkNotNullExpressionValue(num2, "it");
                int intValue = num2.intValue();
                Objects.requireNonNull(attachmentTransferManager3);
                return new DownloadTracker(attachmentTransferManager3, intValue);
            default:
                AttachmentTransferManager attachmentTransferManager4 = this.owner;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(attachmentTransferManager4, "this$0");
                Intrinsics.checkNotNullExpressionValue(str2, "it");
                return attachmentTransferManager4.fileUploader.observeUpload(str2);
        }
    }

    public ActionMapper(AttachmentTransferManager attachmentTransferManager, int i) {
        this.kind = i;
        this.owner = attachmentTransferManager;
    }
}
