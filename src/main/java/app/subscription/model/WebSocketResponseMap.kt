package app.subscription.model

import app.core.EnumValueMapper
import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse

/**
 * Looks socket events up by their string values through the generic enum mapper.
 */
class WebSocketResponseMap(map: Map<String, WebSocketBaseResponse.SocketEvent>) :
    EnumValueMapper<WebSocketBaseResponse.SocketEvent, String>(map)
