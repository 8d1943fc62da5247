package app.paging

import androidx.arch.core.util.Function
import app.chat.storage.TimelineListItem
import app.model.TimelineItem

/**
 * Row mappers for paged timeline queries. [ListOfDefaults] turns each stored timeline item, with
 * the attachments stored with it, into a list row with no mentions resolved yet.
 */
enum class Query : Function<TimelineItem.TimelineItemWithAttachment, TimelineListItem> {
    ListOfDefaults {
        override fun apply(input: TimelineItem.TimelineItemWithAttachment): TimelineListItem =
            TimelineListItem(input.timelineItem.apply { attachment = input.attachments }, null)
    }
}
