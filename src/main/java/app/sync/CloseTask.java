package app.sync;

import com.quaranix.messenger.android.io.network.WebSocketConnection;

import kotlin.jvm.internal.Intrinsics;

public final class CloseTask implements vd.a_2 {
    public final int kind;
    public final SocketConnection owner;

    @Override // vd.a_2
    public final void run() {
        // Kind 0 closes the web socket with code 1000, which is a normal closure. Any other kind
        // calls e() on the owner.
        switch (this.kind) {
            case 0:
                SocketConnection socketConnection = this.owner;
                Intrinsics.checkNotNullParameter(socketConnection, "this$0");
                hi.n0_2 webSocket = ((WebSocketConnection) socketConnection).webSocket;
                // The web socket may not exist yet, in which case closing does nothing.
                if (webSocket != null) {
                    webSocket.c(1000, "");
                    return;
                }
                return;
            default:
                yk.d_2 connection = this.owner;
                Intrinsics.checkNotNullParameter(connection, "this$0");
                connection.e();
                return;
        }
    }

    public CloseTask(SocketConnection socketConnection, int i) {
        this.kind = i;
        this.owner = socketConnection;
    }
}
