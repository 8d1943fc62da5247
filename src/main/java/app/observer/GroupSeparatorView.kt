/*
 * A FrameLayout header row that inflates view_apps_group_separator into itself and offers only a
 * text setter.
 */
package app.observer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R

class GroupSeparatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Set in init because the view is created in code: full width, height wrapped to its
        // content.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.view_apps_group_separator, this, true)
    }

    fun setText(text: String) {
        // Looks up the TextView on each call instead of keeping a reference.
        findViewById<TextView>(R.id.appGroupSeparatorText).text = text
    }
}
