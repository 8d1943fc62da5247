package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one-pixel line below every contact row but the last, starting [leftInsetPx] pixels from
 * the left edge so it lines up with the text after the avatar.
 */
class ContactsSeparatorDecoration(private val leftInsetPx: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            val bottom = child.bottom.toFloat()
            c.drawRect(leftInsetPx.toFloat(), bottom, parent.width.toFloat(), bottom + 1f, paint)
        }
    }
}
