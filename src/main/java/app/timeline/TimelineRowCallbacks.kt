package app.timeline

import app.chat.storage.TimelineListItem

/**
 * Tap on the like count of a timeline row: the screen toggles the like of the row's item.
 */
typealias LikeTimelineItemCallback = ReportCallback

/**
 * Tap on the author avatar of a timeline row, with the author as a sender.
 */
typealias AuthorClickListener = TimelineItemListener

/**
 * Tap on the bell of a timeline row: the screen toggles the subscription of the row's item.
 */
typealias SubscriptionClickListener = TimelineItemUpdateCallback

/**
 * The like tap of a row, as the row holders call it.
 */
operator fun ReportCallback.invoke(holder: TimelineItemViewHolder2, item: TimelineListItem) =
    onReportCleared(item)

/**
 * The bell tap of a row, as the row holders call it, with the item's id.
 */
@Suppress("UNUSED_PARAMETER")
operator fun TimelineItemUpdateCallback.invoke(holder: TimelineItemViewHolder2, item: TimelineListItem, itemId: String) =
    onItemUpdated(item.timelineItem)

/**
 * Tap on the attach-file button of the composer row.
 */
fun interface FilePickerClickListener {
    fun onFilePickerClicked()
}

/**
 * Tap on the attach-image button of the composer row.
 */
fun interface ImagePickerClickListener {
    fun onImagePickerClicked()
}
