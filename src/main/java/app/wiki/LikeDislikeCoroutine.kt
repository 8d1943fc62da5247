/*
 * Sends one like or one dislike for an item through the view model's likes repository, chosen by
 * liked. Any exception goes to the view model's error handler instead of reaching the caller.
 */
package app.wiki

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class LikeDislikeCoroutine(
    private val liked: Boolean,
    private val viewModel: WikiArticleViewModel,
    private val targetType: TargetTypeEnum,
    private val itemId: String,
    private val reactionType: String
) {

    suspend fun execute() {
        try {
            if (liked) viewModel.likesRepository.likeItem(targetType, itemId, reactionType)
            else viewModel.likesRepository.dislikeItem(targetType, itemId, reactionType)
        } catch (e: Exception) {
            viewModel.errorHandler.handle(e)
        }
    }
}
