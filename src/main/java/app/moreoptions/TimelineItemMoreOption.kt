/*
 * Wraps a timeline item id and reuses it as the MoreOptionItem id, with reference equality because
 * it is not a data class.
 */
package app.moreoptions

class TimelineItemMoreOption(
    val timelineItemId: String
) : MoreOptionItem {
    override val id: String
        get() = timelineItemId
}
