/*
 * Declares extracting an integer like count for an id from a response.
 */
package app.repository2

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

interface LikeCountMapper {
    fun getLikeCount(id: String, response: LikeCountResponse): Int
}
