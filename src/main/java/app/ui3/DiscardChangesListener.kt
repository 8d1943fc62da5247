package app.ui3

import android.content.DialogInterface
import app.contactdetails.ContactDetailsFragment

/**
 * The confirming button of the "discard changes" dialog: leaves the profile's edit mode without
 * keeping the edits.
 */
class DiscardChangesListener(private val fragment: ContactDetailsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.view?.hideKeyboard()
        fragment.viewModel.hasChanges.value = false
        fragment.viewModel.isEditing.value = false
        dialog?.dismiss()
    }
}
