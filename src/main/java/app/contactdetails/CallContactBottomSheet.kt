/*
 * Shows a bottom sheet that offers to call a contact's phone or mobile number and reports the
 * chosen number through two subjects. onCreateDialog inflates the layout, reads the contact from
 * the fragment arguments, hides any row with no number and wires each row's click into its
 * subject. onDestroyView then notifies the listener and clears the click subscriptions. Callers
 * subscribe to phoneClickSubject or mobileClickSubject to act on the number.
 */
package app.contactdetails

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quaranix.esa.engage.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.Contact

class CallContactBottomSheet : BottomSheetDialogFragment() {

    /**
     * Emits the phone number that was clicked; it receives an empty string if the contact has no
     * phone by then.
     */
    val phoneClickSubject = PublishSubject.create<String>()
    val mobileClickSubject = PublishSubject.create<String>()
    /**
     * Set from the "contact" argument in onCreateDialog; it stays null when no argument is given,
     * which hides both rows.
     */
    var contact: Contact? = null
    /**
     * Receives onCallSelected whenever the view is destroyed, whether or not a number was clicked.
     */
    var listener: CallListener? = null
    lateinit var callPhoneView: TextView
    lateinit var callMobileView: TextView
    lateinit var callPhoneContainer: LinearLayout
    lateinit var callMobileContainer: LinearLayout
    /**
     * Holds both click subscriptions; clear() lets the same container take new ones if the dialog
     * is built again.
     */
    val disposables = CompositeDisposable()

    interface CallListener {
        fun onCallSelected()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is called before being nulled, so each destroyed view notifies it once at
        // most.
        listener?.onCallSelected()
        listener = null
        disposables.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(context, R.layout.bottom_sheet_call_contact, null)
        callPhoneView = contentView.findViewById(R.id.bottomSheetContactDetailsCallPhoneContact)
        callMobileView = contentView.findViewById(R.id.bottomSheetContactDetailsCallMobileContact)
        callPhoneContainer = contentView.findViewById(R.id.bottomSheetContactDetailsCallPhoneContactContainer)
        callMobileContainer = contentView.findViewById(R.id.bottomSheetContactDetailsCallMobileContactContainer)
        dialog.setContentView(contentView)

        contact = arguments?.getParcelable("contact")
        // isNullOrEmpty is true for a null contact as well as a blank phone, so either case hides
        // the row.
        if (!contact?.phone.isNullOrEmpty()) {
            callPhoneView.text = contact?.phone
        } else {
            callPhoneContainer.visibility = View.GONE
        }

        if (!contact?.mobile.isNullOrEmpty()) {
            callMobileView.text = contact?.mobile
        } else {
            callMobileContainer.visibility = View.GONE
        }

        // Only the first click on each container is handled.
        callPhoneContainer.clicks().firstOrError().map { contact?.phone.orEmpty() }
            .subscribe({ phoneClickSubject.onNext(it) }, { phoneClickSubject.onError(it) })
            .apply { disposables.add(this) }

        // The number is read when the click arrives, not when the subscription is made.
        callMobileContainer.clicks().firstOrError().map { contact?.mobile.orEmpty() }
            .subscribe({ mobileClickSubject.onNext(it) }, { mobileClickSubject.onError(it) })
            .apply { disposables.add(this) }

        return dialog
    }

}
