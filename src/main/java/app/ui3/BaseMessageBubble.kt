/*
 * Base message row that inflates a shared layout with an avatar, a user name, a bubble container
 * and a delivery-info text. Its property setters update those views directly. alignment moves the
 * content and info text to one side through ConstraintSet biases. beginningOf and endOf set the
 * visibility of the name and info text, and createBubbleDrawable turns them into a corner shape.
 * Name visibility is worked out again from three properties, so it comes out right whichever one
 * is set last.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.util.BubblePosition.LEFT_END
import com.quaranix.messenger.android.util.BubblePosition.LEFT_IN_BETWEEN
import com.quaranix.messenger.android.util.BubblePosition.LEFT_SINGLE
import com.quaranix.messenger.android.util.BubblePosition.LEFT_START
import com.quaranix.messenger.android.util.BubblePosition.RIGHT_END
import com.quaranix.messenger.android.util.BubblePosition.RIGHT_IN_BETWEEN
import com.quaranix.messenger.android.util.BubblePosition.RIGHT_SINGLE
import com.quaranix.messenger.android.util.BubblePosition.RIGHT_START
import com.google.android.material.textview.MaterialTextView
import app.core.createCornerDrawable
import app.core.resolveColorAttr
import app.databinding.MessageBaseBinding
import org.jetbrains.anko.dip
import app.image.AvatarImageLoader
import app.model.Contact
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.state.AuthorVisibility
import app.ui.state.AuthorVisibility.Status as Author
import app.ui.state.AuthorVisibility.AuthorAndStatus
import app.ui.state.AuthorVisibility.None
import app.ui.state.InfoState
import app.ui.state.Side

/**
 * Implements KoinComponent so that imageLoader can be injected lazily with by inject().
 */
abstract class BaseMessageBubble<T : View>(
    context: Context,
    attrs: AttributeSet?,
    var onAvatarClicked: (Contact) -> Unit,
    var onLinkClicked: (String) -> Unit
) : ConstraintLayout(context, attrs), KoinComponent {

    fun createBubbleDrawable(
        alignment: Side,
        isBeginningOf: AuthorVisibility,
        isEndOf: AuthorVisibility,
        @ColorRes colorRes: Int,
        @ColorRes borderColorRes: Int? = null,
        selected: Boolean = false
    ): BubbleDrawable {
        // Only None is tested, so Status (imported as Author) and AuthorAndStatus act the same.
        // For example, a left row with beginningOf=AuthorAndStatus and endOf=None gets LEFT_START.
        // Both None gives IN_BETWEEN; neither None gives SINGLE.
        val position = if (isBeginningOf == None && isEndOf == None) {
            if (alignment == Side.LEFT) LEFT_IN_BETWEEN else RIGHT_IN_BETWEEN
        } else if (isBeginningOf == None) {
            if (alignment == Side.LEFT) LEFT_END else RIGHT_END
        } else if (isEndOf == None) {
            if (alignment == Side.LEFT) LEFT_START else RIGHT_START
        } else {
            if (alignment == Side.LEFT) LEFT_SINGLE else RIGHT_SINGLE
        }
        return context.createCornerDrawable(position, colorRes, borderColorRes, selected)
    }

    private var binding: MessageBaseBinding
    var content: ConstraintLayout
    var messageBubble: LinearLayout

    val imageLoader: AvatarImageLoader by inject()

    var contact: Contact? = null
        set(value) {
            field = value
            value?.apply {
                if (endOf == AuthorAndStatus) {
                    imageLoader.setContactAvatar(this, binding.avatarView.avatarViewImage, binding.avatarView.avatarViewInitialsText)
                } else {
                    binding.avatarView.avatarRoot.isInvisible = true
                }
                binding.userNameText.text = displayName
                color?.let {
                    // A blank colour is skipped. Any other value must be a format Color.parseColor
                    // accepts, such as "#FF8800", or it throws.
                    if (!it.isBlank()) {
                        binding.userNameText.setTextColor(Color.parseColor(it))
                    }
                }
            }
        }

    fun setItemHighlighted(highlight: Boolean) {
        binding.highlightView.isVisible = highlight
    }

    var userNameVisibilityEnabled: Boolean = false
        set(value) {
            field = value
            binding.userNameText.isVisible = isUserNameVisible
        }

    init {
        binding = MessageBaseBinding.inflate(LayoutInflater.from(context), this, true)
        content = binding.root
        messageBubble = binding.messageBubble
    }

    /**
     * The initial LEFT is stored without running the setter, so the inflated constraints stay
     * until alignment is assigned. The same holds for deliveryState, endOf and beginningOf.
     */
    open var alignment: Side = Side.LEFT
        /**
         * Changes this message row to be aligned left or right.
         */
        set(value) {
            field = value
            binding.userNameText.isVisible = isUserNameVisible
            // Clones the current constraints and changes only the two horizontal biases (0 =
            // start, 1 = end). Reapplying them leaves every other constraint as it was.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentRoot)
            val contentIncludeId = binding.includeContent.id
            val horizontalBiasContent = if (alignment == Side.LEFT) 0f else 1f
            constraintSet.getConstraint(contentIncludeId).layout.horizontalBias = horizontalBiasContent
            // The row layout must contain textInfo. Otherwise this lookup returns null and reading
            // id throws.
            val deliveryTextViewId = findViewById<MaterialTextView>(R.id.textInfo).id
            val horizontalBiasDeliveryText = if (alignment == Side.LEFT) 0f else 1f
            constraintSet.getConstraint(deliveryTextViewId).layout.horizontalBias = horizontalBiasDeliveryText
            constraintSet.applyTo(binding.contentRoot)

            // Update gravity of the container to also align each item inside it
            binding.includeContent.gravity = if (alignment == Side.LEFT) Gravity.START else Gravity.END

            // Event avatar is only shown when we show message on the left
            binding.avatarView.avatarRoot.isInvisible = alignment != Side.LEFT
        }

    var deliveryState: InfoState = InfoState.Hidden
        set(newState) {
            val deliveryView = findViewById<MaterialTextView>(R.id.textInfo)
            when (newState) {
                is InfoState.Hidden -> {
                    deliveryView.setText(R.string.messaging_sending)
                    deliveryView.setTextColor(resolveColorAttr(deliveryView.context, R.color.tertiary_text_color))
                    deliveryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_access_time, 0, 0, 0)
                }
                is InfoState.Unavailable -> {
                    // Quantity 1 selects the singular form of the plural resource.
                    val notDeliveredText = deliveryView.resources.getQuantityString(R.plurals.messaging_not_delivered, 1)
                    deliveryView.text = notDeliveredText
                    deliveryView.setTextColor(resolveColorAttr(deliveryView.context, R.color.coyo_red))
                    deliveryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0)
                }
                is InfoState.InfoText -> {
                    deliveryView.text = newState.infoText
                    deliveryView.setTextColor(resolveColorAttr(deliveryView.context, R.color.tertiary_text_color))
                    deliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            field = newState
        }

    fun getMinContentWidth(): Int {
        // dip(10) * 2 is 20dp in pixels, for example 40 px at density 2.0.
        return context.dip(10) * 2
    }

    /**
     * Computed once during construction as twice the minimum width, for example 80 px at density
     * 2.0.
     */
    val minContentHeight: Int = getMinContentWidth() * 2

    val maxContentWidth: Int
        get() = binding.includeContent.width

    var endOf: AuthorVisibility = AuthorAndStatus
        /**
         * Changes the state of the message row. We enabled or disable the delivery status here.
         */
        set(newValue) {
            field = newValue
            val textInfo = findViewById<MaterialTextView>(R.id.textInfo)
            // Only None hides the info text.
            textInfo.isVisible = when (newValue) {
                // The text is always visible unless we know for sure it needs to be hidden
                AuthorAndStatus -> true
                Author -> true
                None -> false
            }
        }

    private val isUserNameVisible: Boolean
        get() {
            // The name shows only when it is enabled, beginningOf is AuthorAndStatus and the row
            // is on the left. A beginningOf of Status hides it.
            return userNameVisibilityEnabled && (beginningOf == AuthorAndStatus && alignment == Side.LEFT)
        }

    var beginningOf: AuthorVisibility = AuthorAndStatus
        /**
         * Changes the beginning of the message block. The value of this property defines whether the user name is
         * visible or not.
         */
        set(newValue) {
            field = newValue
            // Only the name visibility is refreshed here. A subclass uses the new value for bubble
            // corners only the next time it builds its drawable.
            binding.userNameText.isVisible = isUserNameVisible
        }
}
