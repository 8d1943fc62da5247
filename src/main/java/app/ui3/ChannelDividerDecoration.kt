/*
 * Draws thin separators between channel list rows and reserves room for them. getItemOffsets
 * leaves a gap of height pixels below every row. onDraw paints the line into that gap, between the
 * padded and inset left and right edges.
 */
package app.ui3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.esa.engage.android.R

/**
 * A one pixel line between channel-list rows, inset by leftInsetDp and rightInsetDp from the
 * list's edges. No line is drawn below the last row.
 */
class ChannelDividerDecoration(
    context: Context,
    leftInsetDp: Int = 72,
    rightInsetDp: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Both insets are converted to pixels once, at construction.
     */
    private val leftInset = dpToPx(leftInsetDp)
    private val rightInset = dpToPx(rightInsetDp)
    /**
     * This is half a dp, but never less than one pixel. If dpToPx(1) is 3, 3 / 2 gives 1; if it is
     * 1, the integer division gives 0 and maxOf raises it to 1.
     */
    private val height = maxOf(1, dpToPx(1) / 2)
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.divider_color)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row, the last one included, reserves height pixels below it.
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftInset
        val right = parent.width - parent.paddingRight - rightInset
        // The loop stops before the last attached child, so with one child or none nothing is
        // drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // The line starts below the child's bottom margin, at the top of the gap that
            // getItemOffsets reserved.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
