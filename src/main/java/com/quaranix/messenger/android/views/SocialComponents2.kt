/*
 * A row with a like label, a comment label and a subscribe bell, driven by properties that write
 * straight into the inflated layout. Each count setter renders zero as empty text and hides its
 * label unless the matching allowed flag is set. The flag setters reassign the current count, so
 * the label updates at once. Click, long-click and appearance methods all act on the same two
 * child views, the like label and the bell.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaranix.esa.engage.android.R

class SocialComponents2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    var likeCount : Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.likeCount).apply {
                text = if (value == 0) "" else value.toString()
                visibility = if (likesAllowed) VISIBLE else GONE
            }
        }
    var commentCount : Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.commentCount).apply {
                text = if (value == 0) "" else value.toString()
                visibility = if (commentsAllowed) VISIBLE else GONE
            }
        }

    var likesAllowed: Boolean = false
        set(value) {
            field = value
            // The self-assignment reruns likeCount's setter, so the label's visibility picks up
            // the new flag.
            likeCount = likeCount
        }

    var commentsAllowed: Boolean = false
        set(value) {
            field = value
            commentCount = commentCount
            // This setter is the only place that can show the bell, and only while subscribing is
            // not suppressed.
            findViewById<ImageView>(R.id.subscribeButton).visibility = if (value && !subscribingSuppressed) VISIBLE else GONE

        }

    var subscribingSuppressed: Boolean = false
        set(value) {
            field = value
            // Setting the flag to true hides the bell. Setting it to false leaves the bell hidden
            // until commentsAllowed is assigned again.
            if (field) {
                findViewById<ImageView>(R.id.subscribeButton).visibility = GONE
            }
        }

    fun setLikeState(checked: Boolean) {
        val color = ContextCompat.getColor(context, if (checked) R.color.action_color else R.color.n200)
        findViewById<TextView>(R.id.likeCount).apply {
            setTextColor(color)
            // Tints every compound drawable on the label with the text colour. SRC_IN keeps each
            // icon's shape but replaces its colours.
            compoundDrawablesRelative.filterNotNull().forEach {
                it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }
    /** Whether the like label takes clicks. */
    var isLikeEnabled: Boolean
        get() = findViewById<TextView>(R.id.likeCount).isEnabled
        set(value) {
            findViewById<TextView>(R.id.likeCount).isEnabled = value
        }
    fun setOnLikeClickListener(onClickListener: OnClickListener) {
        findViewById<TextView>(R.id.likeCount).setOnClickListener(onClickListener)
    }
    fun setOnLikeCountListener(onLongClickListener: OnLongClickListener) {
        findViewById<TextView>(R.id.likeCount).setOnLongClickListener(onLongClickListener)
    }
    fun setOnToggleSubscriptionClickListener(onClickListener: OnClickListener) {
        findViewById<ImageView>(R.id.subscribeButton).setOnClickListener(onClickListener)
    }
    fun setSubscribedState(checked: Boolean) {
        val res = if (checked) R.drawable.ic_bell_filled_action_colour else R.drawable.ic_bell_outlined
        findViewById<ImageView>(R.id.subscribeButton).setImageResource(res)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_timeline_social_components, this, true)
        // The locked-item label and the bell start hidden. The bell can only reappear through
        // commentsAllowed.
        findViewById<TextView>(R.id.lockedItem).visibility = GONE
        findViewById<ImageView>(R.id.subscribeButton).visibility = GONE
    }
}
