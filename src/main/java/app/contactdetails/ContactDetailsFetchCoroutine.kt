/*
 * Asks the activity's view model, through fetchContact, for the direct channel with the activity's
 * currentUser.
 */
package app.contactdetails

import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity

fun ContactDetailsActivity.ContactDetailsFetchCoroutine() {
    val activity = this@ContactDetailsFetchCoroutine
    activity.viewModel.fetchContact(activity.currentUser)
}
