/*
 * Keeps the send button enabled only while the typed text has non-whitespace content, and logs
 * each change.
 */
package app.report

import android.text.Editable
import android.text.TextWatcher
import app.logging.Logger2 as Logger
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import com.google.android.material.button.MaterialButton

class ReportTextWatcher(
    private val activity: ReportItemActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Not used
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log(s.toString())

        val sendButton = activity.findViewById<MaterialButton>(R.id.sendReportButton)
        // The button is looked up again on every change; e.g. "  a " enables it, "   " disables
        // it.
        sendButton.isEnabled = !s.toString().trim().isBlank()
    }
}
