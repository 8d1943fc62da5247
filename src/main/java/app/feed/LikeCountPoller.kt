/*
 * Asks likesRepository for one target's like count, waits 60 seconds and repeats. The result is
 * not used here, and failures go to the error handler without ending the loop.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.delay

/**
 * Polls the like count for a single content item on a 60-second interval.
 */
class LikeCountPoller(
    private val viewModel: NewsDetailsViewModel,
    private val targetType: TargetTypeEnum,
    private val senderId: String,
    private val targetId: String
) {

    suspend fun poll() {
        while (true) {
            try {
                viewModel.likesRepository.getLikeCount(
                    targetType,
                    senderId,
                    hashMapOf(targetId to targetId)
                )
            } catch (e: Exception) {
                viewModel.viewModelErrorHandler.onError(e)
            }
            // The delay sits outside the try, so cancelling the coroutine during the wait ends the
            // loop.
            delay(60000)
        }
    }
}
