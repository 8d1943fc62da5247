/*
 * Sets up a CustomToolbar for the channel screen and builds its content with Anko view classes. It
 * sets a back navigation icon and makes the toolbar the owning activity's support action bar. It
 * then adds a clickable title area: a title and subtitle column at the start and an 18dp loading
 * spinner at the end. The title, subtitle and spinner views are stored on the ChatLayoutBuilder so
 * other code can update them later. Clicks go to ToolbarClickListener, with 0 for navigation and 1
 * for the title area.
 */
package app.channel.ui

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui3.SpinnerView
import app.ui3.getFontCompat
import app.ui3.regularTypeface
import app.ui3.selectableBorderlessResId
import com.quaranix.esa.engage.android.R
import ui.toolbar.CustomToolbar
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoInternals
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

internal class ChannelToolbarBuilder(private val sessionProvider: AnkoContext<MessagesActivityBase>,
                                     private val viewHolder: ChatLayoutBuilder) : (CustomToolbar) -> Unit {
    override fun invoke(toolbar: CustomToolbar) = with(toolbar) {
        id = R.id.channel_activity_tool_bar
        popupTheme = R.style.AppTheme_PopupOverlay
        sessionProvider.owner.setSupportActionBar(this)
        setNavigationIcon(R.drawable.ic_arrow_back)
        // This is set after setSupportActionBar because AppCompat's toolbar wrapper installs its
        // own navigation click listener, and this call replaces it.
        setNavigationOnClickListener(ToolbarClickListener(sessionProvider, 0))

        // Clickable title area: title and subtitle at the start, loading indicator at the end
        val appBarContent = _LinearLayout(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        // With theme 0, wrapContextIfNeeded returns the parent's context unchanged, so each child
        // view shares its parent's themed context.
        val titleArea = _RelativeLayout(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(appBarContent), 0))
        titleArea.isClickable = true
        titleArea.setBackgroundResource(titleArea.selectableBorderlessResId)
        titleArea.setOnClickListener(ToolbarClickListener(sessionProvider, 1))

        // The vertical orientation stacks the subtitle below the title.
        val titleColumn = _LinearLayout(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(titleArea), 0)).apply { orientation = LinearLayout.VERTICAL }

        val titleView = TextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(titleColumn), 0))
        titleView.id = R.id.title_text_view
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.isSingleLine = true
        titleView.setTextAppearance(R.style.TextStyle_Engage_AppBarTitle_DetailScreen)
        // The typeface is set after the text appearance, so the bold font stays even if the
        // appearance style sets a typeface of its own.
        titleView.typeface = titleView.getFontCompat(titleView.context, R.font.bold)
        // No extra spacing and a multiplier of 1.29, so a 20px font line takes about 26px.
        titleView.setLineSpacing(0f, 1.29f)
        AnkoInternals.addView(titleColumn, titleView)
        viewHolder.titleView = titleView

        val subTitleView = TextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(titleColumn), 0))
        subTitleView.id = R.id.sub_title_text_view
        subTitleView.ellipsize = TextUtils.TruncateAt.END
        subTitleView.isSingleLine = true
        subTitleView.setTextAppearance(R.style.TextStyle_Engage_Smaller_Subtext)
        subTitleView.typeface = subTitleView.regularTypeface
        subTitleView.setLineSpacing(0f, 1.5f)
        AnkoInternals.addView(titleColumn, subTitleView)
        viewHolder.subTitleView = subTitleView

        AnkoInternals.addView(titleArea, titleColumn)
        // The column has no rule relative to the spinner, so it spans the whole area width. The
        // spinner is added later and sits at the same end, so it is drawn above the column.
        val titleColumnParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        titleColumnParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        titleColumnParams.addRule(RelativeLayout.CENTER_VERTICAL)
        titleColumn.layoutParams = titleColumnParams

        // Sets the spinner's id, tint and initial visibility before it is attached.
        val indicatorBinder = LoadingIndicatorBinder(sessionProvider)
        val connectionStatusView = SpinnerView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(titleArea), 0))
        indicatorBinder.invoke(connectionStatusView)
        AnkoInternals.addView(titleArea, connectionStatusView)
        // dip(18) converts 18dp to pixels by screen density; at density 3.0 that is 54px per side.
        val indicatorParams = RelativeLayout.LayoutParams(titleArea.context.dip(18),
                titleArea.context.dip(18))
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL)
        connectionStatusView.layoutParams = indicatorParams
        viewHolder.connectionStatusView = connectionStatusView

        AnkoInternals.addView(appBarContent, titleArea)
        titleArea.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        // Fills the toolbar's content area after the navigation icon, so the whole title area is
        // tappable.
        AnkoInternals.addView(this, appBarContent)
        appBarContent.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
