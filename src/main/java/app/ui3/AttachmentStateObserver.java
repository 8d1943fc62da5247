/*
 * Observes download states for an attachment view, in one of two roles chosen by kind. Kind 0 only
 * copies each state into the view's transferStatus holder, so whatever reads that holder sees it.
 * Any other kind draws the state on the view's download button, view button, failure icon and
 * progress bar, showing at most one of them at a time.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.views.AttachmentDocs;

import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger2;
import app.sync.FileTransferManager;

public final class AttachmentStateObserver implements Observer {
    public final int kind;
    public final AttachmentDocs owner;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        AttachmentDocs attachmentDocs = this.owner;
        // The cast means every value the observed source emits must be a DownloadState.
        FileTransferManager.DownloadState state = (FileTransferManager.DownloadState) obj;
        switch (i) {
            case 0:
                int i2 = AttachmentDocs.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(attachmentDocs, "this$0");
                attachmentDocs.getTransferStatus().setValue(state);
                return;
            // The singleton states are matched by equality, while Downloading is matched by type
            // because each instance carries its own progress.
            default:
                int i3 = AttachmentDocs.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(attachmentDocs, "this$0");
                // Each state's text is logged before any view changes, so a null state fails here.
                Logger2.log(state.toString());
                // Queued and Downloading hide all three icons and show the bar, at 0 or at the
                // reported progress. Completed and Idle show only the view button, Failed shows
                // only the failure icon, and any other state shows only the download button. A
                // read-only view keeps that icon hidden too (4 is INVISIBLE, 0 VISIBLE). INVISIBLE
                // keeps each view's space, so the row does not shift between states.
                if (Intrinsics.areEqual(state, FileTransferManager.DownloadState.Queued.INSTANCE)) {
                    ((ImageView) attachmentDocs.findViewById(R.id.downloadAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.viewAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.attachmentDownloadFailed)).setVisibility(View.INVISIBLE);
                    ((ProgressBar) attachmentDocs.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                    ((ProgressBar) attachmentDocs.findViewById(R.id.progressBar)).setProgress(0);
                } else if (state instanceof FileTransferManager.DownloadState.Downloading) {
                    ((ImageView) attachmentDocs.findViewById(R.id.downloadAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.viewAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.attachmentDownloadFailed)).setVisibility(View.INVISIBLE);
                    ((ProgressBar) attachmentDocs.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                    ((ProgressBar) attachmentDocs.findViewById(R.id.progressBar)).setProgress(((FileTransferManager.DownloadState.Downloading) state).getProgress());
                    // Each progress update is logged as well, in addition to the state line above.
                    Logger2.log("Progress: " + ((FileTransferManager.DownloadState.Downloading) state).getProgress());
                } else if (Intrinsics.areEqual(state, FileTransferManager.DownloadState.Completed.INSTANCE) || Intrinsics.areEqual(state, FileTransferManager.DownloadState.Idle.INSTANCE)) {
                    ((ImageView) attachmentDocs.findViewById(R.id.downloadAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.viewAttachmentButton)).setVisibility(attachmentDocs.getReadOnly() ? 4 : 0);
                    ((ProgressBar) attachmentDocs.findViewById(R.id.progressBar)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.attachmentDownloadFailed)).setVisibility(View.INVISIBLE);
                } else if (Intrinsics.areEqual(state, FileTransferManager.DownloadState.Failed.INSTANCE)) {
                    ((ImageView) attachmentDocs.findViewById(R.id.attachmentDownloadFailed)).setVisibility(attachmentDocs.getReadOnly() ? 4 : 0);
                    ((ImageView) attachmentDocs.findViewById(R.id.downloadAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.viewAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ProgressBar) attachmentDocs.findViewById(R.id.progressBar)).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) attachmentDocs.findViewById(R.id.downloadAttachmentButton)).setVisibility(attachmentDocs.getReadOnly() ? 4 : 0);
                    ((ImageView) attachmentDocs.findViewById(R.id.viewAttachmentButton)).setVisibility(View.INVISIBLE);
                    ((ProgressBar) attachmentDocs.findViewById(R.id.progressBar)).setVisibility(View.INVISIBLE);
                    ((ImageView) attachmentDocs.findViewById(R.id.attachmentDownloadFailed)).setVisibility(View.INVISIBLE);
                }
                return;
        }
    }

    public AttachmentStateObserver(AttachmentDocs attachmentDocs, int i) {
        this.kind = i;
        this.owner = attachmentDocs;
    }
}
