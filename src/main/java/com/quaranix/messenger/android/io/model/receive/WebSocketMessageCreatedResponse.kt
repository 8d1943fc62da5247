/*
 * Holds a message-created socket payload whose content may be missing or null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class WebSocketMessageCreatedResponse(
  var content: MessageResponse? = null
) : WebSocketBaseResponse()
