/*
 * Builds the security settings screen with a passcode on/off row, a change-passcode row, and a
 * biometric unlock header and switch. Row text and visibility come from the scoped
 * PasswordViewModel's timeout state and from SessionPreferences restrictions, and they are read
 * once in onViewCreated. Clicks and switch changes are forwarded to the view model.
 */
package app.feature.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import app.chat.storage.SessionPreferences
import app.navigation2.BaseFragment
import com.quaranix.esa.engage.android.R
import com.google.android.material.switchmaterial.SwitchMaterial
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SecurityFragment : BaseFragment() {

    /**
     * The qualifier must match the name SecurityModule registers the view model under, or
     * resolution fails.
     */
    private val passwordViewModel: PasswordViewModel by viewModel(named("SecurityPasswordViewModel"))
    private val prefsViewModel: SessionPreferences by inject()

    /** The session preferences, as the biometric switch listener writes them. */
    val settingsStore: SessionPreferences get() = prefsViewModel

    /**
     * The getter is re-evaluated on every read, so the two uses in onViewCreated each query
     * BiometricManager and preferences again. Biometrics show only when the view model reports a
     * timeout, the device can do weak biometrics and management does not restrict them.
     */
    private val biometricVisibility: Int
        get() {
            // Only API level 23 exactly is excluded; any other level goes on to the checks below.
            return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                View.GONE
            } else {
                if (passwordViewModel.isTimedOut()) {
                    val biometricManager = BiometricManager.from(requireActivity())
                    when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                        BiometricManager.BIOMETRIC_SUCCESS -> {
                            // The default is true, so a missing key means biometrics are allowed
                            // and the row stays visible.
                            val isRestrictedByDeviceManagement = !passwordViewModel.sharedPrefsStorage.prefs
                                .getBoolean("key_restriction_allow_biometrics", true).get()
                            if (isRestrictedByDeviceManagement) View.GONE else View.VISIBLE
                        }
                        else -> View.GONE
                    }
                } else {
                    View.GONE
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(R.layout.fragment_security, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The headline offers to turn the passcode off when isTimedOut() is true and to turn it on
        // otherwise, which mirrors the visibility of the change-passcode row below.
        requireView().findViewById<View>(R.id.security_fragment_pass_code).apply {
            findViewById<TextView>(R.id.settings_item_headline).apply {
                text = context.getString(
                    if (passwordViewModel.isTimedOut()) R.string.security_turn_passcode_off_button else R.string.security_turn_passcode_on_button
                )
            }

            findViewById<TextView>(R.id.settings_item_description).isVisible = false

            setOnClickListener { passwordViewModel.togglePasscode() }
            if (prefsViewModel.isAppLockRestricted()) {
                // If App Lock is restricted
                // this setting must be hidden
                isVisible = false
            }
        }

        requireView().findViewById<View>(R.id.security_fragment_change_password).apply {
            findViewById<TextView>(R.id.settings_item_headline).text = context.getString(R.string.security_change_passcode_button)
            findViewById<TextView>(R.id.settings_item_description).isVisible = false
            setOnClickListener { passwordViewModel.startPasswordFlow() }
            // This row is only shown when isTimedOut() is true, the same condition that selects
            // the turn-off headline above.
            isVisible = passwordViewModel.isTimedOut()
        }

        requireView().findViewById<TextView>(R.id.fingerPrintHeader)
            .apply { isVisible = biometricVisibility == View.VISIBLE }

        requireView().findViewById<SwitchMaterial>(R.id.fingerPrintSwitch).apply {
            isVisible = biometricVisibility == View.VISIBLE
            // The checked state is set before the listener is attached, so restoring the saved
            // value does not call toggleBiometricUnlock.
            isChecked = prefsViewModel.isBiometricUnlockEnabled()
            setOnCheckedChangeListener { _, isChecked ->
                passwordViewModel.toggleBiometricUnlock(isChecked)
            }
        }
    }
}
