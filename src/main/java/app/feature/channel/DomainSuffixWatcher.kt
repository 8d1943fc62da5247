/*
 * Mirrors the text typed into the watched field into a separate domainSuffix field as a preview
 * ending in ".tenant.example", and hides that preview once the typed text contains a dot.
 */
package app.feature.channel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quaranix.esa.engage.android.R
import com.google.android.material.textfield.TextInputEditText

class DomainSuffixWatcher : TextWatcher {

    /**
     * Must be assigned before the watcher receives its first change, or access throws.
     */
    lateinit var domainSuffix: TextInputEditText

    // region textWatcher callbacks

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Example: "acme" keeps the preview visible, "acme.io" hides it; null input counts as
        // having no dot.
        domainSuffix.visibility = if (s?.contains(".") == true) View.GONE else View.VISIBLE

        domainSuffix.setText(
            if (s?.length ?: 0 > 0) {
                s.toString() + ".tenant.example"
            } else {
                // Empty or null input falls back to the hint string, so the preview is never
                // blank.
                domainSuffix.resources.getString(R.string.auth_your_domain_hint) +
                    ".tenant.example"
            }
        )
    }

    //endregion

}
