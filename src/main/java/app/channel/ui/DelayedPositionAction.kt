package app.channel.ui

import android.view.View

/**
 * Posted on the message list after part of the item animation: scrolls the list to the given
 * position through the controller.
 */
class DelayedPositionAction(
    private val controller: MessagesController,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        controller.scrollToPosition(position)
    }
}
