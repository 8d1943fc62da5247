/*
 * A CoordinatorLayout that can be built from a context alone, with no attributes.
 */
package ui.layout

import android.content.Context

import androidx.coordinatorlayout.widget.CoordinatorLayout

open class CoordinatorContainer(ctx: Context) : CoordinatorLayout(ctx, null)
