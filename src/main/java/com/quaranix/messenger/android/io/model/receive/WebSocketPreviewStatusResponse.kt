/*
 * Socket message carrying a required preview status content object, read through Moshi.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class WebSocketPreviewStatusResponse(
  val content: PreviewStatusContent
) : WebSocketBaseResponse()
