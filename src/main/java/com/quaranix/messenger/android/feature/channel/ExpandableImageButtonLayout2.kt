/*
 * A LinearLayout row of image buttons in which all four buttons, the expand button included, are
 * found by id and routed through one click listener to three replaceable handlers. Heights are not
 * computed here: callers set expandedHeight and collapsedHeight, and the state objects read them.
 * animateTo resizes the view, staggers every button's animation and commits the state in the
 * height animation's end callback. The state survives recreation through the instance-state
 * SparseArray.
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
import android.widget.ImageButton
import android.widget.LinearLayout
import app.channel.ui.GlobalLayoutListener
import app.ui3.HeightResizeAnimation
import com.quaranix.esa.engage.android.R
import android.os.Parcel

class ExpandableImageButtonLayout2(context: Context, attributeSet: AttributeSet?) :
  LinearLayout(context, attributeSet, 0, 0), View.OnClickListener {

  private var runningAnimation: AnimationSet? = null

  /**
   * Holds the expand button as well as the three action buttons, in that order, so all four take
   * part in the staggered animations and the visibility loops.
   */
  @JvmField val buttons = mutableListOf<ImageButton>()

  /**
   * Target heights read by the states' height calculators; both stay 0 until a caller sets them.
   */
  @JvmField var expandedHeight = 0
  @JvmField var collapsedHeight = 0
  private val fadeInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
    duration = 250L
    startOffset = 1 * 250L / 2
  }

  private val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
    duration = 250L
  }

  /**
   * Replaceable actions called from onClick; each does nothing by default.
   */
  var chooseFromGalleryClickHandler: () -> Unit = {}
  var chooseFromFilesClickHandler: () -> Unit = {}
  var takePictureHandler: () -> Unit = {}

  /**
   * Starts open and is publicly writable; animateTo compares against it, so assigning it directly
   * skips the transition.
   */
  var state: ExpandedState = ExpandedState.OpenState

  init {
    LayoutInflater.from(context).inflate(R.layout.view_custom_expandable_image_button, this, true)

    // isInEditMode is true in layout preview tools, where the listeners, the animateTo call and
    // the layout listener are all skipped.
    if (!isInEditMode) {
      findViewById<ImageButton>(R.id.expandButton).setOnClickListener(this)
      findViewById<ImageButton>(R.id.attachmentButton).setOnClickListener(this)
      findViewById<ImageButton>(R.id.cameraButton).setOnClickListener(this)
      findViewById<ImageButton>(R.id.galleryButton).setOnClickListener(this)

      buttons += findViewById<ImageButton>(R.id.expandButton)
      buttons += findViewById<ImageButton>(R.id.attachmentButton)
      buttons += findViewById<ImageButton>(R.id.cameraButton)
      buttons += findViewById<ImageButton>(R.id.galleryButton)

      animateTo(state)

      viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
    }
  }

  sealed class ExpandedState(
    val expandButtonVisibility: Int,
    val buttonsVisibility: Int,
    val heightCalculator: (ExpandableImageButtonLayout2) -> Int,
    val animationResId: Int
  ) : Parcelable {

    override fun describeContents(): Int = 0

    // The states carry no data; the object itself is restored by its CREATOR.
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    /**
     * The collapsed state hides the action buttons with INVISIBLE, which keeps their space in the
     * LinearLayout, while the open state uses GONE for the expand button.
     */
    object CollapsedState : ExpandedState(
      View.VISIBLE,
      View.INVISIBLE,
      { it.collapsedHeight },
      R.anim.flow_out_right
    ) {
      // Returns the singleton, so a restored state compares equal with ==.
      @JvmField
      val CREATOR = object : Parcelable.Creator<CollapsedState> {
        override fun createFromParcel(source: Parcel): CollapsedState = CollapsedState

        override fun newArray(size: Int): Array<CollapsedState?> = arrayOfNulls(size)
      }
    }

    object OpenState : ExpandedState(
      View.GONE,
      View.VISIBLE,
      { it.expandedHeight },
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
    // A call for the current state, or one made while a transition runs, is ignored.
    if (state == target || runningAnimation != null) {
      return
    }

    val startHeight = layoutParams.height
    val startWidth = layoutParams.width

    runningAnimation = AnimationSet(true).apply the@{
      duration = 250L

      // Animation that resizes the layout height
      val animation =
        HeightResizeAnimation(this@ExpandableImageButtonLayout2, startHeight, startHeight, startWidth, target.heightCalculator(this@ExpandableImageButtonLayout2)).apply {
          duration = 250L
        }
      addAnimation(animation)

      addAnimation(fadeInAnimation)
      addAnimation(fadeOutAnimation)

      animation.setAnimationListener(object : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {
        }

        // The expand button is also in buttons, so order decides its final visibility: here the
        // loop runs first, and the expand button ends with expandButtonVisibility.
        override fun onAnimationEnd(animation: Animation?) {
          this@ExpandableImageButtonLayout2.runningAnimation = null
          state = target
          buttons.forEach { button ->
            button.visibility = target.buttonsVisibility
          }
          findViewById<ImageButton>(R.id.expandButton).visibility = target.expandButtonVisibility
        }

        // At start the order is reversed, so the loop's buttonsVisibility is the last write to the
        // expand button; collapsing, for example, sets it VISIBLE and then INVISIBLE until the end
        // callback shows it again.
        override fun onAnimationStart(animation: Animation?) {
          findViewById<ImageButton>(R.id.expandButton).visibility = target.expandButtonVisibility
          buttons.forEach { button ->
            button.visibility = target.buttonsVisibility
          }
        }
      })

      startAnimation(animation)

      // With four buttons the step is 50 ms: when opening, they start at 0, 50, 100 and 150 ms
      // beginning with the expand button; when collapsing, this reverses to 150, 100, 50 and 0 ms.
      buttons.forEachIndexed { index, button ->
        val buttonAnimation = AnimationUtils.loadAnimation(context, target.animationResId).apply {
          duration = 250L

          startOffset = if (target == ExpandedState.OpenState) {
            index * 250L / 5
          } else {
            (buttons.size - index - 1) * 250L / 5
          }

          // Adds the button animation to the set as well, since the inner apply receiver has no
          // addAnimation.
          addAnimation(this)
        }

        button.startAnimation(buttonAnimation)
      }

      findViewById<ImageButton>(R.id.expandButton)
        .startAnimation(if (target == ExpandedState.OpenState) fadeOutAnimation else fadeInAnimation)
    }
  }

  override fun dispatchRestoreInstanceState(array: SparseArray<Parcelable>?) {
    super.dispatchRestoreInstanceState(array)

    // Reads the entry saved under the same id and animates only when it differs from the current
    // state.
    val state = array?.get(R.id.channel_activity_image_buttons_state) as ExpandedState
    if (this.state != state) {
      animateTo(state)
    }
  }

  override fun dispatchSaveInstanceState(array: SparseArray<Parcelable>?) {
    super.dispatchSaveInstanceState(array)
    // The safe call skips saving when no container is passed.
    array?.append(R.id.channel_activity_image_buttons_state, state)
  }

  /**
   * Routes by view id; a null view or any other id does nothing, and the expand button only ever
   * opens the layout.
   */
  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.expandButton -> animateTo(ExpandedState.OpenState)
      R.id.cameraButton -> takePictureHandler()
      R.id.galleryButton -> chooseFromGalleryClickHandler()
      R.id.attachmentButton -> chooseFromFilesClickHandler()
    }
  }
}
