/*
 * Likes or dislikes the item within the news entry, choosing the opposite of the current isLiked,
 * and hands failures to the view model's error handler.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.coroutines.launch

private fun NewsDetailsViewModel.likeDislikeItem(id: String?, type: TargetTypeEnum) {
    // A null id does nothing.
    if (id == null) return
    val isLiked = !isLiked
    viewModelScope.launch {
        try {
            if (isLiked) {
                likesRepository.likeItem(type, id, newsId)
            } else {
                likesRepository.dislikeItem(type, id, newsId)
            }
        } catch (e: Exception) {
            viewModelErrorHandler.handle(e)
        }
    }
}
