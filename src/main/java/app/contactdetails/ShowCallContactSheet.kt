/*
 * Shows a call bottom sheet for the activity's current contact and merges its mobile and phone
 * click streams into one subscription. ActionConsumer handles the clicks and ModelErrorHandler
 * handles errors. The sheet keeps that subscription through its CallListener and disposes it once
 * a call is selected.
 */
package app.contactdetails

import android.os.Bundle
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import app.channel.ui.ActionConsumer
import app.channel.ui.ModelErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ShowCallContactSheet(private val activity: ContactDetailsActivity) {

    fun run() {
        val currentContact = activity.currentUser

        val callContactBottomSheet = CallContactBottomSheet().apply {
            // The capacity of 2 is only a sizing hint; the sheet receives a single "contact"
            // entry.
            arguments = Bundle(2).apply {
                putParcelable("contact", currentContact)
            }
        }

        val buttonClicks = Observable.merge(
            Observable.fromArray(
                callContactBottomSheet.mobileClickSubject.hide(),
                callContactBottomSheet.phoneClickSubject.hide()
            )
        )

        val subscription = buttonClicks.subscribe(
            ActionConsumer(callContactBottomSheet, activity),
            ModelErrorHandler(activity.errorStateHandler, 2)
        )

        // The listener is attached before show, so a selection made after the sheet appears can
        // always dispose the subscription.
        callContactBottomSheet.listener = DisposeOnDestroy(subscription)
        callContactBottomSheet.show(activity.supportFragmentManager, "CallContactBottomSheet")
    }

    private class DisposeOnDestroy(private val subscription: Disposable) : CallContactBottomSheet.CallListener {

        override fun onCallSelected() {
            // The isDisposed check makes repeated selections harmless.
            if (!subscription.isDisposed) subscription.dispose()
        }
    }
}
