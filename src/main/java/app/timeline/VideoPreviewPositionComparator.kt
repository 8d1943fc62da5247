package app.timeline

import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse

class VideoPreviewPositionComparator<T> : Comparator<T> {

    /**
     * Unchecked casts: elements must be VideoPreviewResponse or this throws. compareValues puts
     * null positions first.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as VideoPreviewResponse).position, (b as VideoPreviewResponse).position)
}
