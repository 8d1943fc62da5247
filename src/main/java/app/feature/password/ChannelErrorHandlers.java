/*
 * Supplies five shared Consumer singletons that differ only by kind. Kinds 0 to 3 cast the
 * incoming value to ChannelResponse, retrofit2.Response, Channel or AttachmentDownload and then
 * drop it, so they serve where a stream needs a consumer but no reaction. The last kind logs a
 * Throwable under tag "e" with the message "Disconnect error".
 */
package app.feature.password;

import android.util.Log;

import app.model.AttachmentDownload;
import app.model.Channel;
import com.quaranix.messenger.android.io.model.receive.ChannelResponse;
import io.reactivex.functions.Consumer;

public final class ChannelErrorHandlers implements Consumer {
    public final int kind;
    public static final ChannelErrorHandlers responseHandler = new ChannelErrorHandlers(0);
    public static final ChannelErrorHandlers retrofitHandler = new ChannelErrorHandlers(1);
    public static final ChannelErrorHandlers websocketHandler = new ChannelErrorHandlers(2);
    public static final ChannelErrorHandlers messageHandler = new ChannelErrorHandlers(3);
    public static final ChannelErrorHandlers disconnectHandler = new ChannelErrorHandlers(4);

    /**
     * Any kind outside 0 to 3, negative ones included, takes the default branch and logs like kind
     * 4.
     */
    public ChannelErrorHandlers(int i) {
        this.kind = i;
    }

    @Override // vd.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            // Each cast still runs, so a value of the wrong type throws ClassCastException even
            // though the value is then ignored.
            case 0:
                ChannelResponse response = (ChannelResponse) obj;
                return;
            case 1:
                retrofit2.Response httpResult = (retrofit2.Response) obj;
                return;
            case 2:
                Channel channel = (Channel) obj;
                return;
            case 3:
                AttachmentDownload download = (AttachmentDownload) obj;
                return;
            default:
                Throwable error = (Throwable) obj;
                Log.e("e", "Disconnect error", error);
                return;
        }
    }
}
