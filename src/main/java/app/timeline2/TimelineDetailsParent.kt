package app.timeline2

import app.model.Sender
import app.ui3.copyToClipboard

/**
 * What a details fragment hands on to its screen: copying the item's link and opening a sender.
 */
internal class TimelineDetailsParent(private val fragment: TimelineDetailsFragmentBase) {

    /** Copies the link of the timeline item to the clipboard (the copy-link option). */
    fun handleMoreOption(timelineItemId: String) {
        // Link is built as https, the account host, then /timeline/item/ and the item id.
        fragment.requireContext().copyToClipboard(
            "https://" + fragment.viewModel.sharedPrefsStorage.domain + "/timeline/item/" + timelineItemId
        )
    }

    /** Opens the sender's screen (a user, page or workspace). */
    fun openSender(sender: Sender) {
        fragment.appNavigator.openSenderTarget(sender)
    }
}

internal fun TimelineDetailsFragmentBase.parentListener(): TimelineDetailsParent = TimelineDetailsParent(this)
