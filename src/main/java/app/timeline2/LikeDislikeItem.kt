/*
 * Sends a like or, when liked is false, a dislike reaction for one item, and passes any failure to
 * the view model's error handler rather than to the caller.
 */
package app.timeline2

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class LikeDislikeItem (private val liked: Boolean, private val viewModel: TimelineDetailsViewModel, private val targetType: TargetTypeEnum,
                       private val itemId: String, private val reactionType: String, private val parentId: String) {
    suspend operator fun invoke() {
        try {
            if (liked) {
                viewModel.likesRepository.likeItem(targetType, itemId, reactionType)
            } else {
                viewModel.likesRepository.dislikeItem(targetType, itemId, reactionType)
            }
        } catch (e: Exception) {
            viewModel.errorHandler.onError(e)
        }
    }
}
