package app.timeline2

import androidx.lifecycle.LiveData
import app.model.TimelineItem
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import kotlinx.coroutines.launch

/**
 * What the details screen asks of its view model, over the view model's pieces in this package.
 */

/** Shows the item with the id: it is observed from the store and loaded from the server into it. */
fun TimelineDetailsViewModel.getTimelineDetails(timelineItemId: String) {
    this.timelineItemId.value = timelineItemId
    launch {
        isLoading.postValue(true)
        GetTimelineDetails(this@getTimelineDetails, timelineItemId)()
        isLoading.postValue(false)
    }
}

/** Marks the item read on the server and in the store. */
fun TimelineDetailsViewModel.readTimelineItem(timelineItem: TimelineItem) {
    launch { readTimelineItemCoroutine(timelineItem) }
}

/** Marks the share of the item read on the server and in the store. */
fun TimelineDetailsViewModel.readShareTimelineItem(timelineItem: TimelineItem) {
    launch { ReadShareTimelineItem(timelineItem, this@readShareTimelineItem)() }
}

/** An update of the item came over the websocket: its data is stored. */
fun TimelineDetailsViewModel.onItemUpdated(timelineItemId: String, data: TimelineData) {
    launch { updateTimelineData(timelineItemId, data) }
}

/** The item was deleted (websocket): it leaves the store and the screen closes. */
fun TimelineDetailsViewModel.onItemDeleted(timelineItemId: String) {
    launch { DeletePostFromLocalStorage(this@onItemDeleted, timelineItemId)() }
}

/** The message shown when the screen closes because the item is gone. */
val TimelineDetailsViewModel.errorMessage: LiveData<String>
    get() = postUnavailableSubtitle

/** The message shown when a target of the item may not be opened. */
val TimelineDetailsViewModel.errors: LiveData<String>
    get() = noPermissionSubtitle

/**
 * Reloads the like count (stored on the item [timelineItemId]) and the comment count of the target
 * from the server.
 */
fun TimelineDetailsViewModel.reloadComments(
    targetType: TargetTypeEnum,
    targetId: String,
    timelineItemId: String,
    senderId: String
) {
    launch {
        try {
            likesRepository.getLikeCount(targetType, targetId, hashMapOf(targetId to timelineItemId))
            val comments = commentsInteractor.getComments(targetType, senderId, listOf(targetId), saveResults = false)
            comments.body()?.get(targetId)?.let {
                timelineRepository.updateTimelineItemCount(timelineItemId, it.totalElements)
            }
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
        isLoadingLikes.postValue(false)
    }
}

/** The shown item is kept up to date: its updates over the websocket are subscribed. */
fun TimelineDetailsViewModel.updateItem(timelineItem: TimelineItem) {
    subscribeTimelineUpdates(timelineItem)
}

/** Reloads the like and comment counts of the shown item. */
fun TimelineDetailsViewModel.pollLikesAndComments() {
    timelineItem.value?.timelineItem?.let {
        reloadComments(it.targetType, it.realTargetId, it.id, sharedPrefsStorage.getUserId())
    }
}
