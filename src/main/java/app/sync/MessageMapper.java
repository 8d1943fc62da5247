/*
 * Parses STOMP frames from the web socket into app objects for RxJava streams. Kind 0 decodes a
 * general event with the service's socket adapter. It falls back to the Failed response whenever
 * decoding throws or yields something that is not a WebSocketResponse, so a bad payload never
 * becomes a stream error. Any other kind decodes a preview-status message and defaults to
 * PROCESSING when the response, its content or its status is missing.
 */
package app.sync;

import com.quaranix.messenger.android.io.adapter.SocketAdapter;
import com.quaranix.messenger.android.io.model.receive.PreviewStatus;
import com.quaranix.messenger.android.io.model.receive.PreviewStatusContent;
import com.quaranix.messenger.android.io.model.receive.WebSocketPreviewStatusResponse;
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;
import com.quaranix.messenger.android.io.network.WebSocketService;
import com.squareup.moshi.JsonAdapter;
import io.reactivex.functions.Function;
import timber.log.Timber;
import ua.naiksoftware.stomp.dto.StompMessage;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class MessageMapper implements Function<StompMessage, Object> {
    public final int kind;
    public final WebSocketService service;

    @Override
    public final Object apply(StompMessage obj) throws IOException {
        switch (this.kind) {
            case 0:
                WebSocketService webSocketService = this.service;
                StompMessage stompMessage = obj;
                Intrinsics.checkNotNullParameter(webSocketService, "this$0");
                Intrinsics.checkNotNullParameter(stompMessage, "it");
                try {
                    // Logging before parsing means a malformed frame still shows up in the debug
                    // log, since the catch branch below logs only the exception.
                    Timber.d("Websocket, Received event: " + stompMessage.getPayload());
                    SocketAdapter adapter = webSocketService.getSocketAdapter();
                    String str = stompMessage.getPayload();
                    Intrinsics.checkNotNullExpressionValue(str, "it.payload");
                    Object c = adapter.fromJson(str);
                    // A null result from the adapter also fails this instanceof test and becomes
                    // Failed.
                    if (!(c instanceof WebSocketResponse)) {
                        c = WebSocketResponse.Failed.INSTANCE;
                    }
                    return c;
                } catch (Exception e2) {
                    Timber.d(Intrinsics.stringPlus("Websocket, Messaging failed due to error: ", e2));
                    return WebSocketResponse.Failed.INSTANCE;
                }
            default:
                WebSocketService webSocketService2 = this.service;
                StompMessage stompMessage2 = obj;
                Intrinsics.checkNotNullParameter(webSocketService2, "this$0");
                Intrinsics.checkNotNullParameter(stompMessage2, "it");
                // Unlike kind 0, there is no try block here, so an IOException from the Moshi
                // adapter propagates to the Rx stream as an error.
                WebSocketPreviewStatusResponse response = (WebSocketPreviewStatusResponse) ((JsonAdapter) webSocketService2.getPreviewStatusAdapter()).fromJson(stompMessage2.getPayload());
                PreviewStatus previewStatus = null;
                if (response != null) {
                    PreviewStatusContent content = response.getContent();
                    if (content != null) {
                        previewStatus = content.getStatus();
                    }
                }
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
