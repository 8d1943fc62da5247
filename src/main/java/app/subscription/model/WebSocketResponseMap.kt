package app.subscription.model

import app.core.EnumValueMapper
import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse

/**
 * Binds socket events to their string values through the generic enum mapper.
 */
class WebSocketResponseMap(map: Map<WebSocketBaseResponse.SocketEvent, String>) :
    EnumValueMapper<WebSocketBaseResponse.SocketEvent, String>(map)
