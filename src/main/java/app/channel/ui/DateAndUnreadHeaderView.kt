/*
 * Stacks a date header above an unread header in one full-width vertical layout.
 */
package app.channel.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui3.DateHeaderView
import app.ui3.UnreadHeaderView

/**
 * The view takes its child views in the constructor, so it lacks the standard view constructors
 * and cannot be inflated from XML; the lint check for that is silenced.
 */
@SuppressLint("ViewConstructor")
class DateAndUnreadHeaderView(context: Context, dateHeaderView: DateHeaderView, unreadHeaderView: UnreadHeaderView) :
    LinearLayout(context) {
    init {
        orientation = LinearLayout.VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(dateHeaderView)
        addView(unreadHeaderView)
    }
}
