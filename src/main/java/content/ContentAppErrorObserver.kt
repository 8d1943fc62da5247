package content

import android.app.Activity
import androidx.lifecycle.Observer
import app.ui2.DialogUiModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a content app's loading error for [url] in a dialog with the translated button text of
 * the observed model; [kind] is the observer kind of the dispatcher that registers it.
 */
class ContentAppErrorObserver(
    private val activity: Activity,
    private val url: String,
    val kind: Int
) : Observer<DialogUiModel> {
    override fun onChanged(value: DialogUiModel) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(value.title)
            .setMessage(value.message.ifEmpty { url })
            .setPositiveButton(value.positiveButtonText, null)
            .show()
    }
}
