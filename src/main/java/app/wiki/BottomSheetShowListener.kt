/*
 * Expands a bottom sheet dialog as soon as it is shown; WikiDetailsBottomSheet installs it from
 * onCreateDialog.
 */
package app.wiki

import android.content.DialogInterface
import android.view.View
import com.quaranix.esa.engage.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val sheet: WikiDetailsBottomSheet,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws if this listener is set on any other kind of dialog.
        val d = di as BottomSheetDialog
        // This is special treatment to make the bottom sheet full height
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = -1
            // Assigning the params back makes the view lay out again with the new height.
            bottomSheet.layoutParams = layoutParams
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
