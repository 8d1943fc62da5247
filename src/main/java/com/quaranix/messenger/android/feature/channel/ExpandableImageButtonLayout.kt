/*
 * A chat-box row of image buttons that switches between a collapsed look, which shows only an
 * expand button, and an open look, which shows three action buttons. Each look is a singleton
 * ExpandedState that carries the visibilities, a target-height formula and the animation each
 * button plays. setupButtons must run first: it wires the clicks, fills expandButtons and sets the
 * state without animating. Later changes go through animateTo, which resizes the layout, staggers
 * the button animations and commits the new state only when the height animation ends. The state
 * is saved to and restored from the view's instance-state SparseArray.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.channel.ui.GlobalLayoutListener
import app.databinding.ExpandableChatImageButtonsLayoutBinding
import app.ui3.HeightResizeAnimation
import app.ui3.dpToPx
import com.quaranix.esa.engage.android.R
import android.os.Parcel
import app.viewbinding.InflateMethodCache as ViewBindingCache

class ExpandableImageButtonLayout(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet) {

  /**
   * Non-null while a transition runs; animateTo ignores calls until the height animation's end
   * callback sets it back to null.
   */
  private var runningAnimation: AnimationSet? = null

  /**
   * Action buttons in stagger order, empty until setupButtons fills it with the first, second and
   * fourth button; both the open height and the per-button animations are sized by this list.
   */
  private val expandButtons = mutableListOf<ImageButton>()

  private var binding: ExpandableChatImageButtonsLayoutBinding

  /**
   * Fades the expand button back in when collapsing; its start offset is 250 / 2 = 125 ms, so it
   * begins halfway into the 250 ms transition.
   */
  private val fadeInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
    duration = 250L
    startOffset = 1 * 250L / 2
  }

  private val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
    duration = 250L
  }

  /**
   * Changed only by setupButtons and at the end of a transition, so during an animation it still
   * holds the old state.
   */
  var state: ExpandedState = ExpandedState.CollapsedState
    private set

  init {
    val inflater = LayoutInflater.from(context)

    // Inflates the binding through its generated inflate method, attached to this layout
    val inflateMethod = ViewBindingCache.getInflateMethod(ExpandableChatImageButtonsLayoutBinding::class.java)
    // Generated bindings expose either inflate(inflater, parent, attachToParent) or, for a merge
    // root, inflate(inflater, parent); both are static, hence the null receiver, and both attach
    // the views to this layout.
    binding = if (inflateMethod.parameterTypes.size == 3) {
      inflateMethod.invoke(null, inflater, this, true) as ExpandableChatImageButtonsLayoutBinding
    } else {
      inflateMethod.invoke(null, inflater, this) as ExpandableChatImageButtonsLayoutBinding
    }

    if (state == ExpandedState.OpenState) {
      expandButtons.forEach {
        val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = layoutParams.marginStart - 36.dpToPx
      }
    }

    viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
  }

  /**
   * Per-state settings read by animateTo and setupButtons: the expand button's visibility, the
   * action buttons' visibility, the layout height to animate to and the animation each action
   * button plays.
   */
  sealed class ExpandedState(
    val expandButtonVisibility: Int,
    val buttonsVisibility: Int,
    val heightCalculator: (ExpandableImageButtonLayout) -> Int,
    val animationResId: Int
  ) : Parcelable {

    override fun describeContents(): Int = 0

    // The states carry no data; the object itself is restored by its CREATOR.
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    object CollapsedState : ExpandedState(
      View.VISIBLE,
      View.GONE,
      { layout ->
        val bottomMargin = 36.dpToPx
        val circleButtonHeight = bottomMargin
        val circleButtonTopMargin = 4.dpToPx
        /**
         * The collapsed height fits one circle button plus its top margin, 36.dpToPx + 4.dpToPx,
         * whatever the button count.
         */
        circleButtonHeight + circleButtonTopMargin
      },
      R.anim.flow_out_right
    ) {
      // Parcelable needs a static CREATOR field, which @JvmField exposes; it returns the
      // singleton, so a restored state compares equal to CollapsedState.
      @JvmField
      val CREATOR = object : Parcelable.Creator<CollapsedState> {
        override fun createFromParcel(source: Parcel): CollapsedState = CollapsedState

        override fun newArray(size: Int): Array<CollapsedState?> = arrayOfNulls(size)
      }
    }

    object OpenState : ExpandedState(
      View.GONE,
      View.VISIBLE,
      { layout ->
        val buttonHeight = 36.dpToPx
        val buttonMargin = 8.dpToPx

        /**
         * Stacks all buttons with gaps only between them: with the three buttons from setupButtons
         * this is 3 × 36 + 2 × 8 = 124, in dpToPx units.
         */
        val buttonHeightSum = buttonHeight * layout.expandButtons.size
        val buttonMarginSum = buttonMargin * (layout.expandButtons.size - 1)
        buttonHeightSum + buttonMarginSum
      },
      R.anim.flow_in_left
    ) {
      @JvmField
      val CREATOR = object : Parcelable.Creator<OpenState> {
        override fun createFromParcel(source: Parcel): OpenState = OpenState

        override fun newArray(size: Int): Array<OpenState?> = arrayOfNulls(size)
      }
    }
  }

  fun animateTo(target: ExpandedState) {
    // A call for the current state, or one made while a transition runs, is dropped, not queued.
    if (state == target || runningAnimation != null) {
      return
    }

    val startHeight = layoutParams.height
    val startWidth = layoutParams.width

    // Inside this apply block addAnimation targets the set, while startAnimation resolves to the
    // layout itself because AnimationSet has no such method.
    runningAnimation = AnimationSet(true).apply the@{
      duration = 250L

      // Animation that resizes the layout height
      val animation =
        HeightResizeAnimation(this@ExpandableImageButtonLayout, startHeight, startHeight, startWidth, target.heightCalculator(this@ExpandableImageButtonLayout)).apply {
          duration = 250L
        }
      addAnimation(animation)

      addAnimation(fadeInAnimation)
      addAnimation(fadeOutAnimation)

      // Only the height animation's callbacks drive visibility and state: the target visibilities
      // are applied at start and again at end, where the state is committed and the guard is
      // cleared.
      animation.setAnimationListener(object : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
          this@ExpandableImageButtonLayout.runningAnimation = null
          state = target
          expandButtons.forEach { it.visibility = target.buttonsVisibility }
          binding.thirdButton.visibility = target.expandButtonVisibility
        }

        override fun onAnimationStart(animation: Animation?) {
          binding.thirdButton.visibility = target.expandButtonVisibility
          expandButtons.forEach { it.visibility = target.buttonsVisibility }
        }
      })

      startAnimation(animation)

      // Each button gets a freshly loaded animation with a 50 ms step: when opening, the three
      // buttons start at 0, 50 and 100 ms in list order; when collapsing, this reverses to 100, 50
      // and 0 ms, so the last button moves first.
      expandButtons.forEachIndexed { index, button ->
        val buttonAnimation = AnimationUtils.loadAnimation(context, target.animationResId).apply {
          duration = 250L

          if (target == ExpandedState.OpenState) {
            startOffset = index * 250L / 5
          } else {
            startOffset = (expandButtons.size - index - 1) * 250L / 5
          }

          // The button animation is also added to the set, since the inner apply receiver has no
          // addAnimation of its own.
          addAnimation(this)
        }

        button.startAnimation(buttonAnimation)
      }

      // The expand button fades out at once when opening and fades in after the 125 ms offset when
      // collapsing.
      binding.thirdButton.startAnimation(if (target == ExpandedState.OpenState) fadeOutAnimation else fadeInAnimation)
    }
  }

  override fun dispatchRestoreInstanceState(array: SparseArray<Parcelable>?) {
    super.dispatchRestoreInstanceState(array)

    // Reads back the entry written by dispatchSaveInstanceState and animates only when it differs
    // from the current state.
    val state = array?.get(R.id.channel_activity_image_buttons_state) as ExpandedState
    if (this.state != state) {
      animateTo(state)
    }
  }

  override fun dispatchSaveInstanceState(array: SparseArray<Parcelable>?) {
    super.dispatchSaveInstanceState(array)
    // Stored after super, so the state sits in the same container as the child views' states under
    // a fixed id key.
    array!!.append(R.id.channel_activity_image_buttons_state, state)
  }

  /** The two states under the names the chat box uses: expanded is the open state. */
  object ExpansionState {
    val ExpandedState: ExpandableImageButtonLayout.ExpandedState
      get() = ExpandableImageButtonLayout.ExpandedState.OpenState
    val CollapsedState: ExpandableImageButtonLayout.ExpandedState
      get() = ExpandableImageButtonLayout.ExpandedState.CollapsedState
  }

  /**
   * Wires the buttons (gallery, files/attachment, camera; the expand button opens the layout)
   * and shows [initialState] without animating.
   */
  fun setupButtons(
    initialState: ExpandedState,
    onGalleryClicked: () -> Unit,
    onFilesClicked: () -> Unit,
    onCameraClicked: () -> Unit
  ) {
    binding.fourthButton.setOnClickListener { onGalleryClicked() }
    binding.firstButton.setOnClickListener { onFilesClicked() }
    binding.secondButton.setOnClickListener { onCameraClicked() }
    binding.thirdButton.setOnClickListener { animateTo(ExpandedState.OpenState) }
    // Cleared first so repeated setup calls don't add buttons twice; the order first, second,
    // fourth sets the stagger order in animateTo.
    expandButtons.clear()
    expandButtons += listOf(binding.firstButton, binding.secondButton, binding.fourthButton)
    // Assigned directly, so the setup bypasses animateTo's guard and animations.
    state = initialState
    expandButtons.forEach { it.visibility = initialState.buttonsVisibility }
    binding.thirdButton.visibility = initialState.expandButtonVisibility
  }

  /**
   * Same as animateTo, under a second name.
   */
  fun animateToState(target: ExpandedState) = animateTo(target)
}
