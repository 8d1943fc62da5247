/*
 * Hands a subscription toggle for the item to the timeline interactor.
 */
package app.timeline

import app.model.TimelineItem

suspend fun TimelineViewModel.toggleSubscription(timelineItem: TimelineItem) {
    timelineInteractor.toggleSubscription(timelineItem)
}
