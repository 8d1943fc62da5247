/*
 * Tap action that passes the tapped string through the view model's sanitizePhone and shares the
 * result through the intent handler with a chooser title.
 */
package app.contactdetails

import android.view.View
import com.quaranix.esa.engage.android.R

internal class ShareFieldAction(
    private val owner: ContactDetailsFragment,
    private val view: View
) : Function1<String, Unit> {
    override fun invoke(v: String) {
        owner.intentHandler.share(owner.viewModel.sanitizePhone(v), view.resources.getString(R.string.shared_choose_app))
    }

}
