/*
 * Contract with one method that asks the timeline to scroll to the top.
 */
package app.timeline

interface TimelineRefreshListener {
    fun scrollToTop()
}
