/*
 * Abstract message row for attachment bubbles. Once attached to a window, it stretches itself and
 * its bubble to the full row width. Whenever alignment is set, it repaints the bubble background
 * with the attachment colours.
 */
package app.ui3

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quaranix.esa.engage.android.R
import app.model.Contact
import app.ui.state.Side

abstract class AttachmentMessageBubble2(
    context: Context,
    attrs: AttributeSet?,
    onAvatarClicked: (Contact) -> Unit,
    onLinkClicked: (String) -> Unit
) : BaseMessageBubble<LinearLayout>(context, attrs, onAvatarClicked, onLinkClicked) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Ensure that the item expands it's width and shows the background over the whole row
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        messageBubble.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override var alignment: Side
        get() = super.alignment
        set(newValue) {
            super.alignment = newValue
            // The corner shape uses the current beginningOf and endOf. Setting those later does
            // not redraw the background. Both sides get the same fill and border colours.
            messageBubble.background = createBubbleDrawable(
                newValue,
                beginningOf,
                endOf,
                R.color.other_message_with_attachment_bubble_background_color,
                R.color.other_message_with_attachment_bubble_border_color
            )
        }
}
