// Stand-in for Anko's design-library DSL (org.jetbrains.anko.design); Anko is not served. Own code:
// the coordinator and app bar layouts with typed lparams.
@file:Suppress("unused", "ClassName")

package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.wrapContent

/**
 * Gives coordinator and app bar children lparams from a width and height only, while Anko also
 * builds them from attributes or from existing LayoutParams.
 */
open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                   init: CoordinatorLayout.LayoutParams.() -> Unit = {}): T {
        val lp = CoordinatorLayout.LayoutParams(width, height)
        lp.init()
        this.layoutParams = lp
        return this
    }
}

open class _AppBarLayout(ctx: Context) : AppBarLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                   init: AppBarLayout.LayoutParams.() -> Unit = {}): T {
        val lp = AppBarLayout.LayoutParams(width, height)
        lp.init()
        this.layoutParams = lp
        return this
    }
}

inline fun ViewManager.coordinatorLayout(init: _CoordinatorLayout.() -> Unit): CoordinatorLayout =
    ankoView(::_CoordinatorLayout, 0, init)

inline fun ViewManager.appBarLayout(init: _AppBarLayout.() -> Unit): AppBarLayout =
    ankoView(::_AppBarLayout, 0, init)
