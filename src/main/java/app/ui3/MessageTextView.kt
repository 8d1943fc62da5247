/*
 * Draws a text message bubble whose layout is inflated into messageBubble. Setting alignment picks
 * the bubble background and the text, highlight and link colors for LEFT or any other side.
 * Setting messageText shows the text with clickable links and long-click handling, or hides the
 * text view when the text is empty. setDrawableStart adds an icon tinted for the alignment current
 * at that moment, so alignment should be set before it.
 */
package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.quaranix.esa.engage.android.R
import com.google.android.material.textview.MaterialTextView
import app.core.dpToPxInt
import app.databinding.MessagingTextMessageBinding
import app.di.ActionDispatcher
import app.model.Contact
import app.ui.state.Side
import app.wiki.LongClickDispatcher
import me.saket.bettermovementmethod.BetterLinkMovementMethod

internal class MessageTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
  onAvatarClicked: (Contact) -> Unit = {},
  onLinkClicked: (String) -> Unit = {}
) : BaseMessageBubble<MaterialTextView>(context, null, onAvatarClicked, onLinkClicked) {

  // Inflated and attached into messageBubble at construction, so binding.textAlt exists before any
  // alignment or text is set.
  var binding: MessagingTextMessageBinding = MessagingTextMessageBinding.inflate(
    LayoutInflater.from(context),
    messageBubble,
    true
  )

  override var alignment: Side
    get() = super.alignment
    set(value) {
      super.alignment = value
      // LEFT gets the other-message background, and every other Side gets the me-message
      // background.
      messageBubble.background = createBubbleDrawable(
        value, beginningOf, endOf,
        if (value == Side.LEFT) R.color.other_message_bubble_background_color
        else R.color.me_message_bubble_background_color
      )
      // Reads alignment back through the getter after super has stored the new value.
      setTextColor(alignment)
    }

  var messageText: CharSequence = ""
    @SuppressLint("ClickableViewAccessibility")
    set(text) {
      val textView = binding.textAlt
      if (text.isNotEmpty()) {
        textView.text = text
        val linkifier = BetterLinkMovementMethod.linkify(15, textView)
        textView.setOnLongClickListener(LongClickDispatcher(this))
        linkifier.setOnLinkLongClickListener(ActionDispatcher(textView))
        // These listeners are attached again on every non-empty assignment. Link clicks go to a
        // dispatcher on this view, and long clicks on links go to one on textView.
        linkifier.setOnLinkClickListener(ActionDispatcher(this))

        textView.visibility = VISIBLE
      } else {
        // GONE takes the view out of layout, but the previous text is left in it.
        textView.visibility = GONE
      }
      // Stored last, so the getter returns the new value in both branches, including an empty one.
      field = text
    }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The outer view spans its parent's width while the text view only wraps its content inside
    // it.
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    binding.textAlt.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
  }

  private fun setTextColor(side: Side) {
    // LEFT gets n400 and any other side gets white.
    val textColor = androidx.core.content.ContextCompat.getColor(context, if (side == Side.LEFT) {
      R.color.n400
    } else {
      R.color.white
    })

    with(binding.textAlt) {
      setTextColor(textColor)

      val textViewHsv = FloatArray(3)
      Color.colorToHSV(textColor, textViewHsv)
      // Darken light text colors, lighten dark ones
      val highlightColor: Int = if (textViewHsv[2] > 0.5f) {
        val hsv = FloatArray(3)
        Color.colorToHSV(textColor, hsv)
        // Scales brightness to 40%: white text with V = 1 gets a highlight at V = 0.4.
        hsv[2] = hsv[2] * 0.4f
        Color.HSVToColor(hsv)
      } else {
        val hsv = FloatArray(3)
        Color.colorToHSV(textColor, hsv)
        // Moves brightness 40% of the way toward 1: V = 0.3 becomes (1 − 0.3) × 0.4 + 0.3 = 0.58.
        hsv[2] = (1 - hsv[2]) * 0.4f + hsv[2]
        Color.HSVToColor(hsv)
      }

      setHighlightColor(highlightColor)
      setLinkTextColor(textColor)
    }
  }

  fun setDrawableStart(@DrawableRes drawable: Int) {
    with(binding.textAlt) {
      setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
      // Leaves a 4 dp gap, converted to pixels, between the icon and the text.
      compoundDrawablePadding = dpToPxInt(4)

      // The tint follows the alignment at call time, and a later alignment change does not re-tint
      // the icon.
      val tintColor = if (alignment == Side.LEFT) R.color.n200 else R.color.white
      // Only the start slot was set above, so the other three entries are null and skipped.
      for (compoundDrawable in binding.textAlt.compoundDrawables) {
        if (compoundDrawable != null) {
          // SRC_ATOP paints the tint only over the drawable's opaque pixels, which keeps its
          // shape.
          compoundDrawable.colorFilter = PorterDuffColorFilter(
            androidx.core.content.ContextCompat.getColor(binding.textAlt.context, tintColor),
            PorterDuff.Mode.SRC_ATOP
          )
          compoundDrawable.mutate()
        }
      }
    }
  }

  companion object {
    /** The state a message text view starts in, read by its long-click handling. */
    const val DEFAULT_STATE = 0
  }
}
