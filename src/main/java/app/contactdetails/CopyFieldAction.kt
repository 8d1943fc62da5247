/*
 * Tap action that sends the field's attribute from the view model's current contact through the
 * intent handler with a chooser title; a null contact or attribute sends nothing.
 */
package app.contactdetails

import android.view.View
import com.quaranix.esa.engage.android.R

internal class CopyFieldAction(
    private val owner: ContactDetailsFragment,
    private val field: DetailsInfo,
    private val view: View
) : Function1<String, Unit> {
    override fun invoke(v: String) {
        val owner = this.owner

        (owner.viewModel.contact.value?.getAttribute(field.key))?.let {
            owner.intentHandler.send(it, view.resources.getString(R.string.shared_choose_app))
        }

    }

}
