/*
 * Shows a bottom sheet dialog with a single delete row, whose clicks go to a ViewClickHandler
 * built around this sheet.
 */
package app.feed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.quaranix.esa.engage.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.observer.ViewClickHandler

class EditCommentBottomSheet(val deleteCommentClickListener: View.OnClickListener) : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Inflated without a parent; the dialog becomes its parent in setContentView below.
        val view = View.inflate(context, R.layout.bottom_sheet_edit_comment, null)

        view.findViewById<LinearLayout>(R.id.bottomSheetEditCommentDelete).setOnClickListener(ViewClickHandler(this))

        dialog.setContentView(view)
        return dialog
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
