/*
 * Timeline item action callback: onCopyLink must be implemented, while onReport and onDelete
 * default to doing nothing.
 */
package app.timeline

import app.moreoptions.MoreOptionItem

interface TimelineItemOptionsCallback {

    fun <T : MoreOptionItem> onCopyLink(moreOptionItem: T)

    fun <T : MoreOptionItem> onReport(moreOptionItem: T) {}

    fun <T : MoreOptionItem> onDelete(moreOptionItem: T) {}
}
