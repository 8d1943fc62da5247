/*
 * Request body carrying video and link previews; each list defaults to empty when omitted, but may
 * be null if set so explicitly.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WebPreviewsRequest(

    val videoPreviews: List<VideoPreviewResponse>? = emptyList(),
    val linkPreviews: List<LinkPreviewResponse>? = emptyList()

)
