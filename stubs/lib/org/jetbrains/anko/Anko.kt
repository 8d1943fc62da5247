// Stand-in for the parts of Anko (org.jetbrains.anko, commons + sdk27) that the app calls; Anko is
// not served. Own code: view DSL helpers over the plain Android view classes.
@file:Suppress("unused", "ClassName")

package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.view.ContextThemeWrapper

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)
fun View.dimen(@DimenRes resource: Int): Int = context.dimen(resource)
fun AnkoContext<*>.dimen(@DimenRes resource: Int): Int = ctx.dimen(resource)

var View.backgroundColorResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(colorId) = setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId))

/** A UI built in code for an owner; [view] is the root that was added to it. */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)

        fun <T : ViewGroup> createDelegate(owner: T): AnkoContext<T> = DelegatingAnkoContext(owner)
    }
}

open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) throw IllegalStateException("View is already set: $myView")
        myView = view
        if (setContentView) {
            // Only an Activity, or an androidx ContextThemeWrapper whose direct base is an
            // Activity, gets the content view here. A deeper wrap is skipped silently and any
            // other wrapper throws, whereas Anko unwraps each ContextWrapper until it reaches the
            // Activity.
            when (val c = ctx) {
                is android.app.Activity -> c.setContentView(view)
                is ContextThemeWrapper -> (c.baseContext as? android.app.Activity)?.setContentView(view)
                else -> throw IllegalStateException("Context is not an Activity, can't set content view")
            }
        }
    }
}

internal class DelegatingAnkoContext<T : ViewGroup>(override val owner: T) : AnkoContext<T> {
    override val ctx: Context = owner.context
    override val view: View = owner

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (params == null) owner.addView(view) else owner.addView(view, params)
    }
}

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

object AnkoInternals {
    /**
     * A parent that is neither a ViewGroup nor an AnkoContext throws IllegalStateException here,
     * where Anko throws its own AnkoException.
     */
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalStateException("$manager is the wrong parent")
    }

    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) ContextThemeWrapper(ctx, theme) else ctx

    fun <T : View> addView(manager: ViewManager, view: T) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is AnkoContext<*> -> manager.addView(view, null)
            else -> throw IllegalStateException("$manager is the wrong parent")
        }
    }
}

inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = factory(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView = ankoView(::TextView, 0, init)
inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = ankoView(::_FrameLayout, 0, init)
inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(::_LinearLayout, 0, init)
inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = ankoView(::_RelativeLayout, 0, init)

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                   init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        val lp = LinearLayout.LayoutParams(width, height)
        lp.init()
        this.layoutParams = lp
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                   init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        val lp = RelativeLayout.LayoutParams(width, height)
        lp.init()
        this.layoutParams = lp
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                   init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        val lp = FrameLayout.LayoutParams(width, height)
        lp.init()
        this.layoutParams = lp
        return this
    }
}

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) f()
    else android.os.Handler(android.os.Looper.getMainLooper()).post { f() }
}
