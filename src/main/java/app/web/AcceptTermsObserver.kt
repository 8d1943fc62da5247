/*
 * Reacts to terms-screen LiveData emissions, with kind choosing the behaviour: 0 routes by
 * TermsDestination through activity.cache, 1 sets the toolbar title from the TermsResponse, and
 * any other kind starts loading the terms page, either by running page scripts or through the view
 * model's loadTermsOfUse. Views are looked up by id on every call, so emissions must arrive after
 * the activity's layout is set.
 */
package app.web

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.quaranix.messenger.android.feature.terms.TermsDestination
import com.quaranix.messenger.android.io.model.receive.TermsResponse

class AcceptTermsObserver(private val kind: Int, private val activity: AcceptTermsActivity) : Observer<Any?> {

    /**
     * Same observer with the arguments in the other order; kind still selects the branch.
     */
    constructor(activity: AcceptTermsActivity, kind: Int) : this(kind, activity)

    override fun onChanged(newValue: Any?) {
        when (kind) {
            0 -> {
                // A null destination is accepted and ignored; ACCEPT_TERMS keeps the terms page
                // open until the user accepts (Home) or declines (onboarding).
                when (newValue as TermsDestination?) {
                    TermsDestination.ACCEPT_TERMS -> Unit
                    TermsDestination.HOME -> {
                        activity.cache.openHome()
                    }
                    TermsDestination.ONBOARDING -> activity.cache.openOnBoarding()
                    null -> {}
                }
            }
            1 -> {
                // Non-null cast: this kind expects every emission to be a TermsResponse.
                val terms = newValue as TermsResponse

                activity.findViewById<Toolbar>(R.id.toolbar).title = terms.title
            }
            else -> {
                // Compared with true because the flag is nullable; null takes the else path like
                // false.
                if (activity.termsViewModel.isSystemWideTermsRequired == true) {
                    // Initialize the terms page script first; the callback then runs the second script
                    val webView = activity.findViewById<WebView>(R.id.webViewTermsOfUse)
                    webView.evaluateJavascript("javascript:invokeMethod('{ \"method\": \"initialize\" }');",
                        ScriptResultCallback(webView, "javascript:invokeMethod('{ \"method\": \"showTerms\" }');")
                    )
                } else {
                    val viewModel = activity.termsViewModel
                    viewModel.loadTermsOfUse(activity.findViewById(R.id.webViewTermsOfUse))
                }
            }
        }
    }
}
