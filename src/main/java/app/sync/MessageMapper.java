package app.sync;

import com.quaranix.messenger.android.io.adapter.SocketAdapter;
import com.quaranix.messenger.android.io.model.receive.PreviewStatus;
import com.quaranix.messenger.android.io.model.receive.PreviewStatusContent;
import com.quaranix.messenger.android.io.model.receive.WebSocketPreviewStatusResponse;
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;
import com.quaranix.messenger.android.io.network.WebSocketService;
import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Kind 0 decodes socket events, and any other kind decodes preview status.
 */
public final class MessageMapper implements vd.f_2 {
    public final int kind;
    public final WebSocketService service;

    @Override // vd.f_2
    public final Object d(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                WebSocketService webSocketService = this.service;
                wk.c_2 stompMessage = (wk.c_2) obj;
                int i = WebSocketService.SERVICE_ID;
                Intrinsics.checkNotNullParameter(webSocketService, "this$0");
                Intrinsics.checkNotNullParameter(stompMessage, "it");
                try {
                    uk.a_2.a("Websocket, Received event: " + stompMessage.c);
                    SocketAdapter adapter = webSocketService.getSocketAdapter();
                    String str = stompMessage.c;
                    Intrinsics.checkNotNullExpressionValue(str, "it.payload");
                    // Any exception or any decoded value that is not a WebSocketResponse maps to
                    // Failed, so the stream never ends with an error.
                    Object c = adapter.fromJson(str);
                    if (!(c instanceof WebSocketResponse)) {
                        c = WebSocketResponse.Failed.INSTANCE;
                    }
                    return c;
                } catch (Exception e2) {
                    uk.a_2.a(Intrinsics.stringPlus("Websocket, Messaging failed due to error: ", e2));
                    return WebSocketResponse.Failed.INSTANCE;
                }
            default:
                WebSocketService webSocketService2 = this.service;
                wk.c_2 stompMessage2 = (wk.c_2) obj;
                int i2 = WebSocketService.SERVICE_ID;
                Intrinsics.checkNotNullParameter(webSocketService2, "this$0");
                Intrinsics.checkNotNullParameter(stompMessage2, "it");
                // Parse errors are not caught here and are thrown through the IOException declared
                // on this method.
                WebSocketPreviewStatusResponse response = (WebSocketPreviewStatusResponse) ((JsonAdapter) webSocketService2.previewStatusAdapter.getValue()).b(stompMessage2.c);
                PreviewStatus previewStatus = null;
                if (response != null) {
                    PreviewStatusContent content = response.getContent();
                    if (content != null) {
                        previewStatus = content.getStatus();
                    }
                }
                // A missing response, content or status is treated as PROCESSING, so callers keep
                // waiting.
                if (previewStatus == null) {
                    return PreviewStatus.PROCESSING;
                }
                return previewStatus;
        }
    }

    public MessageMapper(WebSocketService webSocketService, int i) {
        this.kind = i;
        this.service = webSocketService;
    }
}
