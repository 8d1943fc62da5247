/*
 * Maps an input value to a LiveData for the details view model, with kind choosing the mapping.
 * Each call builds a new LiveData, either taken from the repository or filled later by a
 * coroutine.
 */
package app.timeline2

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.quaranix.messenger.android.io.persistence.data.Attachment as TimelineAttachment
import app.model.TimelineItem.TimelineItemWithAttachment
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import kotlinx.coroutines.launch

class TimelineLikeFunction(
    private val viewModel: TimelineDetailsViewModel,
    // 0: item by id, 1: like count of the item, else: details of the item
    private val kind: Int
) : Function<Any?, LiveData<*>?> {

    override fun apply(input: Any?): LiveData<*>? {
        return when (kind) {
            // Consecutive equal item values are dropped, so observers see only real changes.
            0 -> (viewModel.timelineRepository.getTimelineItem(input as String)).distinctUntilChanged()
            1 -> (input as TimelineItemWithAttachment?)?.let { viewModel.timelineRepository.getLikeCount(it.timelineItem.id) }
                ?: MutableLiveData<LikeCountResponse>().apply {
                    value = LikeCountResponse()
                }
            else -> {
                val item = input as TimelineItemWithAttachment?
                lateinit var attachments: List<TimelineAttachment>
                val result = MutableLiveData<TimelineDetailsViewModel.TimelineDetailsItem>()
                // Opening a post is reported to the view model at once, before its attachments
                // load.
                if (item?.timelineItem?.itemType == TimelineItemType.POST) {
                    viewModel.onPostOpened(item!!.timelineItem)
                }
                viewModel.launch {
                    attachments = viewModel.loadAttachments(item)
                    result.postValue(TimelineDetailsViewModel.TimelineDetailsItem(item, attachments))
                }
                // The LiveData is returned empty; the coroutine fills it later through postValue,
                // which may be called off the main thread.
                result
            }
        }
    }
}
