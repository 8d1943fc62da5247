/*
 * Polls the like count of one target every minute until its coroutine is cancelled, passing key
 * and value as a one-entry map.
 */
package app.timeline2

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.delay

class GetLikeCount (private val viewModel: TimelineDetailsViewModel, private val targetType: TargetTypeEnum,
                    private val targetId: String, private val key: String, private val value: String) {

    suspend operator fun invoke() {
        while (true) { // Runs infinitely
            try {
                viewModel.likesRepository.getLikeCount(targetType, targetId, hashMapOf(key to value))
            } catch (e: Exception) {
                // Errors are reported and polling continues.
                viewModel.errorHandler.onError(e)
            }
            delay(60 * 1000) // Delay for 60 seconds
        }
    }
}
