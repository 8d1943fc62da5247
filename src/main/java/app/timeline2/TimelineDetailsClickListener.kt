package app.timeline2

import app.model.TimelineItem

/**
 * Callback for a click on a timeline item in the details screen.
 */
interface TimelineDetailsClickListener {
    fun onItemClick(item: TimelineItem)

    /**
     * Which link of a shared item was tapped; the whole shared content is the default link.
     */
    enum class LinkType { DEFAULT }

    /**
     * A tap on the link of a shared item opens that item.
     */
    fun activateLinkInItem(item: TimelineDetailsViewModel.TimelineDetailsItem, linkType: LinkType) {
        item.timelineItem?.let { onItemClick(it.timelineItem) }
    }
}
