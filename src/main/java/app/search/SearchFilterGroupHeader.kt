/*
 * Full-width header view for a group of search filters, with settable title and description text.
 * The layout params make it fill the parent's width and wrap its content's height. Because the
 * inflated layout is attached to this frame, the two setters can find their text views by id on
 * each call.
 */
package app.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R

class SearchFilterGroupHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        LayoutInflater.from(context).inflate(R.layout.view_search_filters_group_separator, this, true)
    }

    fun setFilterTitle(text: String) {
        findViewById<TextView>(R.id.filterTitle).text = text
    }

    fun setFilterDescription(text: String) {
        findViewById<TextView>(R.id.filterDescription).text = text
    }

}
