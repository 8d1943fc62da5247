/*
 * Suspends while the timeline interactor toggles the subscription of the given item.
 */
package app.timeline2

import app.model.TimelineItem

suspend fun TimelineDetailsViewModel.toggleSubscription(timelineItem: TimelineItem) {
    timelineInteractor.toggleSubscription(timelineItem)
}
