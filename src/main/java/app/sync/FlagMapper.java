package app.sync;

/**
 * Maps a download or progress value to a state. A missing value falls back to Idle when there are
 * pending messages and Other otherwise.
 */
public final class FlagMapper implements n.a_2 {
    public final boolean $pendingMessages;
    public final int kind;

    @Override // n.a_2
    public final Object d(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.$pendingMessages;
                nc.a_2 download = (nc.a_2) obj;
                if (download != null) {
                    return AttachmentTransferManager.DownloadState.fromDownload(download);
                }
                if (z) {
                    return AttachmentTransferManager.DownloadState.Idle.instance;
                }
                return AttachmentTransferManager.DownloadState.Other.instance;
            default:
                boolean z2 = this.$pendingMessages;
                Float f2 = (Float) obj;
                if (f2 != null) {
                    // Any non-null progress value, including 0, maps to Stopped.
                    return AttachmentTransferManager.DownloadState.Stopped.instance;
                }
                if (z2) {
                    return AttachmentTransferManager.DownloadState.Idle.instance;
                }
                return AttachmentTransferManager.DownloadState.Other.instance;
        }
    }

    public FlagMapper(boolean z, int i) {
        this.kind = i;
        this.$pendingMessages = z;
    }
}
