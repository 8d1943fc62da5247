package app.ui3

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import android.view.ViewGroup

object ViewUtils {

    /**
     * Measures view as wide as parent's content and as tall as it wants, then lays it out at the
     * origin, so a view that is drawn by hand (not added to parent) has a size.
     */
    fun measureAndLayout(view: View, parent: ViewGroup) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * The drawable the context's theme gives for [attr], e.g. selectableItemBackgroundBorderless;
     * null when the theme sets none.
     */
    fun getThemeDrawable(context: Context, attr: Int): Drawable? {
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attr, typedValue, true)) return null
        return if (typedValue.resourceId != 0) {
            ContextCompat.getDrawable(context, typedValue.resourceId)
        } else {
            null
        }
    }
}
