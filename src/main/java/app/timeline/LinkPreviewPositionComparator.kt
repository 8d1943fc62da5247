package app.timeline

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

class LinkPreviewPositionComparator<T> : Comparator<T> {

    /**
     * Unchecked casts: any element that is not a LinkPreviewResponse throws ClassCastException.
     * compareValues puts null positions first.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as LinkPreviewResponse).position, (b as LinkPreviewResponse).position)
}
