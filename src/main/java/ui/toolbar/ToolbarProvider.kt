/*
 * Exposes a shared factory that builds a new CustomToolbar for each Context passed in, plus a NONE
 * constant that is always null.
 */
package ui.toolbar

import android.content.Context

class ToolbarProvider {
    companion object {
        val NONE: ToolbarProvider? = null
        val toolbarFactory: (Context) -> CustomToolbar = ToolbarCreator
    }

    object ToolbarCreator : (Context) -> CustomToolbar {
        override fun invoke(ctx: Context): CustomToolbar {
            return CustomToolbar(ctx)
        }
    }
}
