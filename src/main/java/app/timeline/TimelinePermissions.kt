package app.timeline

/**
 * What the signed-in user may do on a timeline: create items, and subscribe to items.
 */
data class TimelinePermissions(
    val enableCreateTimelineItem: Boolean,
    val enableSubscriptions: Boolean
)
