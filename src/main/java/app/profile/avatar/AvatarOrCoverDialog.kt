/*
 * Shows a bottom sheet for changing or removing either the avatar or the cover, with labels chosen
 * by isAvatar. Taps on both rows go to AvatarOrCoverClickListener, which is given this fragment
 * and 0 for change or 1 for remove. When showRemoveOption is false, the remove row is hidden. A
 * sheet recreated by the system, for example after a rotation, gets no-op listeners and dismisses
 * itself in onCreate.
 */
package app.profile.avatar

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AvatarOrCoverDialog(
    val changeAvatarOrCoverClickListener: View.OnClickListener,
    val removeAvatarOrCoverClickListener: View.OnClickListener,
    private val showRemoveOption: Boolean,
    private val isAvatar: Boolean
) : BottomSheetDialogFragment() {
    /** The one the fragment manager makes anew after a rotation; its listeners are gone, so it closes. */
    constructor() : this(View.OnClickListener {}, View.OnClickListener {}, false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state comes only to a sheet made anew; the screen opens its own working sheet again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds and the custom
        // layout can be set as its content.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val sheetView =
            View.inflate(requireContext(), R.layout.bottom_sheet_edit_avatar_or_cover_layout, null)
        if (isAvatar) {
            sheetView.findViewById<TextView>(R.id.deleteAvatarOrCoverText)
                .text = getString(R.string.contact_delete_avatar)
            sheetView.findViewById<TextView>(R.id.changeAvatarOrCoverText)
                .text = getString(R.string.contact_change_avatar)
        } else {
            sheetView.findViewById<TextView>(R.id.deleteAvatarOrCoverText)
                .text = getString(R.string.contact_delete_cover)
            sheetView.findViewById<TextView>(R.id.changeAvatarOrCoverText)
                .text = getString(R.string.contact_change_cover)
        }
        sheetView.findViewById<LinearLayout>(R.id.changeAvatarOrCoverLayout)
            .setOnClickListener(AvatarOrCoverClickListener(this, 0))
        val removeLayout = sheetView.findViewById<LinearLayout>(R.id.deleteAvatarOrCoverLayout)
        removeLayout.setOnClickListener(AvatarOrCoverClickListener(this, 1))
        if (!showRemoveOption) {
            // GONE rather than INVISIBLE, so the row takes no space; its click listener stays
            // attached but cannot be tapped.
            removeLayout.visibility = View.GONE
        }
        dialog.setContentView(sheetView)
        return dialog
    }
}
