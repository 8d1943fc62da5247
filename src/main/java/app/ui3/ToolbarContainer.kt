/*
 * Builds a vertical layout that holds a themed toolbar followed by a 1dp full-width divider line.
 * The toolbar comes from ToolbarProvider.toolbarFactory with a context wrapped in the app bar
 * overlay style. It gets a fixed id and is passed to the children lambda for setup, then added and
 * exposed through the toolbar field.
 */
package app.ui3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.quaranix.esa.engage.android.R
import org.jetbrains.anko.dip
import org.jetbrains.anko._LinearLayout
import ui.toolbar.CustomToolbar
import ui.toolbar.ToolbarProvider
import org.jetbrains.anko.AnkoInternals
import org.jetbrains.anko.backgroundColorResource

class ToolbarContainer(
    context: Context,
    children: (CustomToolbar) -> Unit,
) : _LinearLayout(context) {

    lateinit var toolbar: Toolbar

    init {
        orientation = LinearLayout.VERTICAL

        val themedContext = AnkoInternals.wrapContextIfNeeded(
            AnkoInternals.getContext(this),
            R.style.AppTheme_AppBarOverlay
        )
        val toolbarView = ToolbarProvider.toolbarFactory(themedContext)
        toolbarView.id = R.id.bordered_theme_tool_bar
        // The children callback runs before the toolbar is attached to this layout, so it
        // configures a view that has no parent yet.
        children(toolbarView)

        AnkoInternals.addView(this, toolbarView)

        toolbar = toolbarView

        // 1dp divider below the toolbar
        val borderView = View(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        borderView.backgroundColorResource = R.color.divider_color

        val layoutParams = when (val lp = borderView.layoutParams) {
            null -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                borderView.context.dip(1)
            )
            else -> lp.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = borderView.context.dip(1)
            }
        }
        borderView.layoutParams = layoutParams
        // This second colour assignment replaces the divider_color set above, so the border is
        // drawn in toolbar_border_color.
        borderView.backgroundColorResource = R.color.toolbar_border_color
        AnkoInternals.addView(this, borderView)
    }
}
