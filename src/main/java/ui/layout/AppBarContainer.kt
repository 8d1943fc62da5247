/*
 * An AppBarLayout that can be built from a context alone, with no attributes.
 */
package ui.layout

import android.content.Context

import com.google.android.material.appbar.AppBarLayout

open class AppBarContainer(ctx: Context) : AppBarLayout(ctx, null)
