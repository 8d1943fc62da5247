// Stand-in for more of Anko (org.jetbrains.anko, commons + sdk27) that the chat screen calls; Anko is
// not served. Own code: content view, view properties and RelativeLayout rules over the plain
// Android classes.
@file:Suppress("unused")

package org.jetbrains.anko

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/** Builds the component's view and sets it as the activity's content view. */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
    createView(AnkoContextImpl(activity, activity, true))

fun AnkoContext<*>.dip(value: Int): Int = ctx.dip(value)

var View.backgroundResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(@DrawableRes resource) = setBackgroundResource(resource)

var TextView.textAppearance: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(@StyleRes style) = setTextAppearance(style)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

fun RelativeLayout.LayoutParams.alignParentBottom() = addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)

fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, view.id)

fun RelativeLayout.LayoutParams.above(view: View) = addRule(RelativeLayout.ABOVE, view.id)
