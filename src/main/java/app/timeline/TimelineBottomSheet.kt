/*
 * Bottom sheet with copy-link, report and delete rows for a timeline item. configureAndShow, which
 * showOptions also uses, stores the callback, the item and two permission flags, then shows the
 * sheet. onCreateDialog later reads those flags to decide which rows get click listeners and which
 * are hidden. Each active row gives this sheet and a numeric action code to
 * ItemActionClickListener.
 */
package app.timeline

import org.koin.core.component.KoinComponent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.moreoptions.MoreOptionItem
import com.quaranix.esa.engage.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TimelineBottomSheet : BottomSheetDialogFragment(), KoinComponent {
    companion object {
        /**
         * Action code for the copy-link row. The report and delete rows use the literals 1 and 2.
         */
        const val NONE = 0
    }

    /**
     * Reading callback or moreOptionItem before configureAndShow throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: TimelineItemOptionsCallback
    lateinit var moreOptionItem: MoreOptionItem
    /**
     * Both flags start as false, so the report and delete rows stay hidden unless configureAndShow
     * turns them on. showOptions never turns on report.
     */
    private var canDelete = false
    private var canReport = false

    fun <T : MoreOptionItem> configureAndShow(
        fragmentManager: FragmentManager,
        moreOptionItem: T,
        canDelete: Boolean,
        canReport: Boolean = false,
        callback: TimelineItemOptionsCallback
    ): TimelineBottomSheet {
        this.callback = callback
        this.moreOptionItem = moreOptionItem
        this.canDelete = canDelete
        this.canReport = canReport
        // The fields are set before show because onCreateDialog runs only after the show
        // transaction executes, and it reads canDelete and canReport.
        show(fragmentManager, "TimelineBottomSheet")
        return this
    }

    /** Shows the sheet for an item: [isAuthor] lets the user delete it. */
    fun <T : MoreOptionItem> showOptions(
        fragmentManager: FragmentManager,
        options: T,
        isAuthor: Boolean,
        listener: TimelineItemOptionsCallback
    ): TimelineBottomSheet = configureAndShow(fragmentManager, options, isAuthor, callback = listener)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(requireContext(), R.layout.bottom_sheet_timeline_item, null)
        dialog.setContentView(contentView)

        // The copy-link row is always wired. Only the report and delete rows depend on the flags.
        contentView.findViewById<LinearLayout>(
            R.id.bottomSheetTimelineCopyLink
        ).setOnClickListener(ItemActionClickListener(this, NONE))

        if (canReport) {
            contentView.findViewById<LinearLayout>(R.id.bottomSheetTimelineReportItem)
                .setOnClickListener(ItemActionClickListener(this, 1))
        } else {
            contentView.findViewById<LinearLayout>(R.id.bottomSheetTimelineReportItem)
                .setVisibility(View.GONE)
        }

        if (canDelete) {
            contentView.findViewById<LinearLayout>(R.id.bottomSheetTimelineDeleteItem)
                .setOnClickListener(ItemActionClickListener(this, 2))
        } else {
            contentView.findViewById<LinearLayout>(R.id.bottomSheetTimelineDeleteItem)
                .setVisibility(View.GONE)
        }

        return dialog
    }
}
