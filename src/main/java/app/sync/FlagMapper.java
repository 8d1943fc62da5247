/*
 * Turns a download, or an upload progress value, into a DownloadState. A present value wins: kind
 * 0 derives the state from the Download, and other kinds report Stopped for any non-null progress.
 * With no value, the captured flag picks Idle when true and Other when false.
 */
package app.sync;

import androidx.arch.core.util.Function;
import com.tonyodev.fetch2.Download;

public final class FlagMapper implements Function<Object, Object> {
    public final boolean $pendingMessages;
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.$pendingMessages;
                Download download = (Download) obj;
                if (download != null) {
                    return FileTransferManager.DownloadState.Companion.fromDownload(download);
                }
                if (z) {
                    return FileTransferManager.DownloadState.Idle.INSTANCE;
                }
                return FileTransferManager.DownloadState.Other.INSTANCE;
            default:
                boolean z2 = this.$pendingMessages;
                Float f2 = (Float) obj;
                // Any non-null Float, even 0.0, maps to Stopped; the number itself is not
                // inspected.
                if (f2 != null) {
                    return FileTransferManager.DownloadState.Stopped.INSTANCE;
                }
                if (z2) {
                    return FileTransferManager.DownloadState.Idle.INSTANCE;
                }
                return FileTransferManager.DownloadState.Other.INSTANCE;
        }
    }

    public FlagMapper(boolean z, int i) {
        this.kind = i;
        this.$pendingMessages = z;
    }
}
