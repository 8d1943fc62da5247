/*
 * Runs one connection action for a STOMP connection provider when invoked as an RxJava Action,
 * with the kind fixed at construction.
 */
package app.sync;

import com.quaranix.messenger.android.io.network.WebSocketConnection;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import ua.naiksoftware.stomp.provider.OkHttpConnectionProvider;

public final class CloseTask implements Action {
    public final int kind;
    public final OkHttpConnectionProvider owner;

    @Override
    public final void run() {
        // Kind 0 closes the web socket with code 1000, which is a normal closure. Any other kind
        // opens the owner's connection.
        switch (this.kind) {
            case 0:
                OkHttpConnectionProvider socketConnection = this.owner;
                Intrinsics.checkNotNullParameter(socketConnection, "this$0");
                ((WebSocketConnection) socketConnection).disconnect();
                return;
            default:
                OkHttpConnectionProvider connection = this.owner;
                Intrinsics.checkNotNullParameter(connection, "this$0");
                // Any kind other than 0, not just 1, lands here.
                connection.connect();
                return;
        }
    }

    public CloseTask(OkHttpConnectionProvider socketConnection, int i) {
        this.kind = i;
        this.owner = socketConnection;
    }
}
