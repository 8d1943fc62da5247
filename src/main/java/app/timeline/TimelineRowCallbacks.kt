package app.timeline

import app.chat.storage.TimelineListItem

/**
 * Tap on the like count of a timeline row.
 */
typealias LikeTimelineItemCallback = (TimelineItemViewHolder2, TimelineListItem) -> Unit

/**
 * Tap on the author avatar of a timeline row, with the author's id.
 */
typealias AuthorClickListener = (String) -> Unit

/**
 * Tap on the bell of a timeline row, with the timeline item's id.
 */
typealias SubscriptionClickListener = (TimelineItemViewHolder2, TimelineListItem, String) -> Unit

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
