/*
 * Replaces LinearLayoutManager's smooth scrolling with one whose duration scales with the pixel
 * distance. smoothScrollToPosition counts the items between the first visible child and the
 * target. Far targets first jump to five items short of the target, and a ScrollRunnable posted 50
 * ms later finishes the scroll; near targets go straight to scrollToChild. scrollToChild turns the
 * item gap into pixels and starts a ScaledSmoothScroller, which times each step as a share of that
 * distance and, when mirrored, shifts the view bounds it aligns.
 */
package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import scroll.ScrollRunnable

class SmootherScrollingLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
    private var scrollDuration: Int = 300,
    private val mirrored: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Filled by the screenHeight initializer and reused in calculateDtToFit to convert dp to
     * pixels.
     */
    private val displayMetrics: DisplayMetrics = DisplayMetrics()
    /**
     * Read once at construction from the default display; the value does not change afterwards.
     */
    private val screenHeight = run {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // With no child laid out, nothing scrolls. The first child's adapter position counts as
        // the current position: first visible 120 and target 10 give a range of 110 and direction
        // 1.
        recyclerView.getChildAt(0)?.let { view ->
            val height = view.height
            // Boxed so the same holder can be handed to ScrollRunnable.
            val targetScrollRange = Ref.IntRef()
            targetScrollRange.element = recyclerView.getChildAdapterPosition(view)
            val transitionRange = abs(targetScrollRange.element - position)

            val direction = if (targetScrollRange.element - position > 0) 1 else -1
            // In the example, 110 > 50, so the jump lands on 15 and scrollDuration drops from 300
            // to 150.
            if (transitionRange > 50) {
                // distant target: jump five items away from it, then continue with half the duration after a delay
                targetScrollRange.element = position + 5 * direction
                scrollDuration /= 2
                scrollToPosition(targetScrollRange.element)
                recyclerView.postDelayed(
                    ScrollRunnable(this, targetScrollRange, position, height, view, recyclerView),
                    50
                )
            } else {
                // Near targets scroll directly from the first visible child's position.
                scrollToChild(targetScrollRange.element, position, height, view, recyclerView)
            }
        }
    }

    fun scrollToChild(
        targetScrollRange: Int,
        position: Int,
        height: Int,
        view: View,
        recyclerView: RecyclerView
    ) {
        // Assumes every item has the first child's height: positions 20 and 14 with height 100
        // give 600 px.
        val transitionRange = abs((targetScrollRange - position) * height)
        // When the target is that first child, the distance is how far it is shifted, abs(view.y).
        val scrollTarget = if (transitionRange == 0) {
            abs(view.y)
        } else {
            transitionRange
        }.toInt()

        val smoothScroller = ScaledSmoothScroller(recyclerView.context, scrollTarget, scrollDuration)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Smooth scroller whose total time comes from the pixel distance given at construction, not
     * from the base class speed.
     */
    private inner class ScaledSmoothScroller(
        context: Context,
        private val distance: Int,
        scrollDuration: Int
    ) : LinearSmoothScroller(context) {
        private val duration: Int

        init {
            // duration = distance × 25 / densityDpi, so 600 px at 480 dpi gives 31 ms. Distances
            // of 10000 or more use the passed scrollDuration instead.
            val mSpeed = 25f / context.resources.displayMetrics.densityDpi
            duration = if (distance < 10000) {
                abs(distance * mSpeed).toInt()
            } else {
                scrollDuration
            }
        }

        /**
         * Turns a negative duration into its absolute value before the base class applies the
         * action; onSeekTargetStep does the same.
         */
        override fun updateActionForInterimTarget(action: RecyclerView.SmoothScroller.Action) {
            action?.let {
                if (it.duration < 0) {
                    it.duration = abs(it.duration)
                }
            }
            super.updateActionForInterimTarget(action)
        }

        override fun onSeekTargetStep(dx: Int, dy: Int, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
            action?.let {
                if (action.duration < 0) {
                    it.duration = abs(it.duration)
                }
            }
            super.onSeekTargetStep(dx, dy, state, action)
        }

        /**
         * Uses the outer manager's vector, which follows its orientation and reverseLayout.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@SmootherScrollingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        /**
         * Each step gets its share of duration by pixels: 300 of 600 px with a duration of 31
         * gives 15 ms.
         */
        override fun calculateTimeForScrolling(dxOrDy: Int): Int {
            val proportion = dxOrDy.toFloat() / distance
            return abs(proportion * duration).toInt()
        }

        /**
         * When mirrored and vertical, both view edges shift by the screen height minus 180 dp. A
         * 2000 px screen at density 3 gives 2000 − 540 = 1460 px. Other cases pass through
         * unchanged.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            var mirrorOffset = 0
            if (mirrored) {
                if (orientation == VERTICAL) {
                    mirrorOffset = screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, displayMetrics).toInt()
                }
            }
            return super.calculateDtToFit(viewStart + mirrorOffset, viewEnd + mirrorOffset, boxStart, boxEnd, snapPreference)
        }
    }
}
