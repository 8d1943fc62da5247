/*
 * Holds a like count and whether the sender liked the item, serializable, defaulting to zero and
 * false; EMPTY holds those defaults.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class LikeCountResponse(
    var count: Int = 0,
    var likedBySender: Boolean = false
) : Serializable {
    companion object {
        val EMPTY = LikeCountResponse(0, false)
    }
}
