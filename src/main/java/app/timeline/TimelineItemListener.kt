/*
 * Listener told that a sender changed, receiving the updated Sender.
 */
package app.timeline

import app.model.Sender

interface TimelineItemListener {

    fun onItemChanged(sender: Sender)
}
