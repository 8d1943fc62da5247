/*
 * Draws one shared decor view as a header or footer beside each RecyclerView child that a subclass
 * selects. For each such child, getItemOffsets and onDrawOver both call prepareDecor and then
 * measure and lay out the decor view, so its size and content match that child before its height
 * is read or it is drawn. Subclasses supply decorView and isDecorFor, and may override
 * prepareDecor.
 */
package app.channel.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ViewUtils

abstract class HeaderItemDecoration<T : View>(val atTop: Boolean = true, val offset: Float = 0f) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        child: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (isDecorFor(child, parent)) {
            prepareDecor(child, parent)
            ViewUtils.measureAndLayout(decorView, parent)
            outRect.set(0, decorHeight, 0, 0)
        }
    }

    // Draws the decor view above or below every child it belongs to.
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null) {
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                if (isDecorFor(view, parent)) {
                    prepareDecor(view, parent)
                    ViewUtils.measureAndLayout(decorView, parent)
                    canvas.save()
                    // Example: child at y 300 with height 100, decorHeight 40, offset 0; atTop
                    // gives 260, otherwise 400.
                    val top =
                        if (atTop) view.y - decorHeight + offset else view.y + view.height + offset
                    canvas.translate(0f, top)
                    decorView.draw(canvas)
                    canvas.restore()
                }
            }
        }
    }

    abstract val decorView: T

    open fun prepareDecor(child: View, parent: RecyclerView) = Unit

    abstract fun isDecorFor(child: View, parent: RecyclerView): Boolean

    /**
     * With margin params it adds top and bottom margins to the laid-out height, e.g. 40 + 8 + 8 =
     * 56; otherwise it uses the requested layout height.
     */
    val decorHeight: Int
        get() {
            return if (decorView.layoutParams is ViewGroup.MarginLayoutParams) {
                val margins = decorView.layoutParams as ViewGroup.MarginLayoutParams
                decorView.height + margins.bottomMargin + margins.topMargin
            } else if (decorView.layoutParams != null) {
                decorView.layoutParams.height
            } else {
                0
            }
        }

    fun getViewPosition(child: View) =
        (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
}
