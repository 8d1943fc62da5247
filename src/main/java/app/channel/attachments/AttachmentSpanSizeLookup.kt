package app.channel.attachments

import androidx.recyclerview.widget.GridLayoutManager

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

/**
 * Defines the column size of a view.
 * If it is an image, allocate 1 column (space), else if
 * it is a document or another file type, occupy 2 columns.
 */
class AttachmentSpanSizeLookup(private val activity: ChannelAttachmentsActivity) :
    GridLayoutManager.SpanSizeLookup() {

    /**
     * View type 1 (image) takes one of the two grid columns, type 2 (document) spans both; any
     * other type falls back to one column.
     */
    override fun getSpanSize(position: Int): Int {
        return when (activity.getAdapter().getItemViewType(position)) {
            1 -> 1
            2 -> 2
            else -> 1
        }
    }
}
