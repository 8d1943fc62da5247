/*
 * Shows a bottom sheet of app-lock types (4-digit PIN, 6-digit PIN, alphanumeric) and hides the
 * type already in use plus every type below the enforced minimum, both read from the fragment
 * arguments. Every option sends its click to the sheet, which passes it to clickListener and then
 * closes. A caller must set clickListener before the user taps to learn the choice. If no listener
 * is set, a tap only closes the sheet.
 */
package app.feature.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class AppLockOptionsSheet : BottomSheetDialogFragment(), View.OnClickListener {

    var clickListener: View.OnClickListener? = null

    override fun onClick(v: View?) {
        // Passes the tapped view itself, so the listener can tell the options apart by view id.
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(requireContext(), R.layout.bottom_sheet_app_lock_options, null)
        // The getString default covers a missing key and the elvis covers missing arguments, so
        // both end at LOW. Uppercasing lets a name stored in any case match the enum.
        val passwordComplexity = arguments?.getString("key_password_complexity", PasswordFragment.PasswordComplexity.LOW.name)
                                 ?.uppercase(Locale.US) ?: PasswordFragment.PasswordComplexity.LOW.name
        val restrictedComplexity = arguments?.getString("key_restriction_password_complexity", PasswordFragment.PasswordComplexity.LOW.name)
                                   ?.uppercase(Locale.US) ?: PasswordFragment.PasswordComplexity.LOW.name
        // A name that is no constant of PasswordComplexity makes valueOf throw
        // IllegalArgumentException here.
        val allowedPasswordComplexity = PasswordFragment.PasswordComplexity.valueOf(passwordComplexity)
        val restriction = PasswordFragment.PasswordComplexity.valueOf(restrictedComplexity)

        // Hide the option matching the current complexity (0 = 4-digit PIN, 1 = 6-digit PIN, 2 = alphanumeric)
        when (allowedPasswordComplexity.ordinal) {
            0 -> contentView.findViewById<TextView>(R.id.bottomSheetAppLockPin4Digits).visibility = View.GONE
            1 -> contentView.findViewById<TextView>(R.id.bottomSheetAppLockPin6Digits).visibility = View.GONE
            2 -> contentView.findViewById<TextView>(R.id.bottomSheetAppLockPinAlphaNumeric).visibility = View.GONE
        }

        // Hide the options that are weaker than the enforced restriction
        when (restriction.ordinal) {
            // The two hides can add up. For example, current ordinal 1 and restriction ordinal 2
            // hide both PIN options, so only alphanumeric remains. Restriction ordinal 0 hides
            // nothing here.
            1 -> contentView.findViewById<TextView>(R.id.bottomSheetAppLockPin4Digits).visibility = View.GONE
            2 -> {
                contentView.findViewById<TextView>(R.id.bottomSheetAppLockPin4Digits).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.bottomSheetAppLockPin6Digits).visibility = View.GONE
            }
        }

        // Listeners are set even on hidden options, but a GONE view gets no touches.
        contentView.findViewById<TextView>(R.id.bottomSheetAppLockPin4Digits).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.bottomSheetAppLockPin6Digits).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.bottomSheetAppLockPinAlphaNumeric).setOnClickListener(this)

        bottomSheetDialog.setContentView(contentView)

        return bottomSheetDialog
    }
}
