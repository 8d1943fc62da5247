/*
 * Callback contract for reporting which language entry the user picked.
 */
package app.settings

import com.quaranix.messenger.android.io.model.receive.LanguagesResponse

interface LanguageSelectionListener {

    fun onLanguageSelected(language: LanguagesResponse)
}
