/*
 * Fetches the like count for one target every 60 seconds until its coroutine is cancelled. The
 * result is not kept, and each failure goes to the view model's error handler so the loop keeps
 * running.
 */
package app.wiki

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.delay

class LikeCountPoller(
	private val viewModel: WikiArticleViewModel,
	private val targetType: TargetTypeEnum,
	private val targetId: String,
	private val userId: String
) {

	suspend fun poll() {
		while (true) {
			try {
				viewModel.likesRepository.getLikeCount(
					targetType,
					targetId,
					hashMapOf(userId to userId)
				)
			} catch (e: Exception) {
				viewModel.errorHandler.handle(e)
			}
			delay(60000)
		}
	}
}
