/*
 * Runs the app-lock screen, which lets the user set, confirm, unlock or remove a PIN or password.
 * A string state read from the fragment arguments chooses which branch submit() takes. Setting a
 * passcode replaces this fragment with a new instance that carries the first entry and the
 * CONFIRM_PASSWORD state in a shared Bundle. Confirming encrypts the passcode with AES-GCM into
 * preferences held by the view model. Unlocking and disabling compare the input through the view
 * model, and each success goes through unlock2, which finishes the host activity.
 */
package com.quaranix.messenger.android.feature.settings.password

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quaranix.esa.engage.android.R
import app.databinding.FragmentPasswordBinding
import com.quaranix.messenger.android.feature.main.MainRouter
import com.google.android.material.textfield.TextInputLayout
import app.util.fragmentViewBinding
import app.timeline.ActionClickListener2
import app.settings.AppLockTimeOutDelegate
import app.navigation2.BaseFragment
import app.ui.observers.CallbackObserver
import app.ui3.hideKeyboard
import app.ui3.shake
import app.ui3.showKeyboard
import app.channel.details.EditorActionListener
import app.logging.Logger2 as Logger
import app.feature.channel.ViewDataObserver
import app.chat.storage.SessionPreferences
import app.feature.settings.BiometricCallback
import app.feature.settings.PasswordTextWatcher
import app.feature.settings.PasswordViewModel
import util.getColorCompat as color
import app.core.vibrate
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Needs R.id.container in the host layout, because SET_PASSWORD replaces this fragment there when
 * it moves on to confirmation.
 */
class PasswordFragment : BaseFragment(R.layout.fragment_password) {


    /**
     * Declaration order matters: the cancel button's visibility compares states by ordinal, so
     * UNLOCK must stay just before DISABLE_PASSWORD.
     */
    enum class PasswordState {
        SET_PASSWORD,
        CONFIRM_PASSWORD,
        UNLOCK,
        DISABLE_PASSWORD,
    }

    enum class PasswordComplexity {
        LOW, // pin with 4 digits
        MEDIUM, // pin with 6 digits
        HIGH // password (minimal 8 characters)
    }

    @get:JvmName("viewModelValue")
    private val viewModel: PasswordViewModel by viewModel()

    @get:JvmName("settingsValue")
    private val settings: SessionPreferences by inject()
    private val mainRouter: MainRouter by inject()
    private val passwordUnlocker: AppLockTimeOutDelegate by inject()

    private val analytics: CoroutineContext by inject(named("MainDispatcher"))

    private val promptInfo: BiometricPrompt.PromptInfo by inject()

    /**
     * Runs the BiometricPrompt callbacks on its own worker thread rather than the main thread.
     */
    private var executor = Executors.newSingleThreadExecutor()

    /**
     * Holds a PasswordState name, not the enum. Each use parses it with PasswordState.valueOf, so
     * any other string throws IllegalArgumentException.
     */
    var passwordState = "UNLOCK"

    private val binding: FragmentPasswordBinding by fragmentViewBinding(FragmentPasswordBinding::bind)


    /**
     * Returns true in every state, so the back press is always consumed. In UNLOCK it also
     * finishes every activity in the task.
     */
    override fun handleBackPressed(): Boolean {
        when (PasswordState.valueOf(passwordState)) {
            PasswordState.UNLOCK -> {
                activity?.finishAffinity()
            }

            else -> Unit
        }
        return true
    }

    fun clearInput() {
        if (getPasswordComplexity() == PasswordComplexity.HIGH)
            binding.passwordInput.editText?.text = null
        else binding.pinInput.text = null
    }

    /**
     * Five failures is the lockout limit. At five or more, input is disabled and only cancel is
     * left; for example, 3 failures show "2" attempts left. With zero failures the label is left
     * as it is.
     */
    fun showAttemptsError() {
        with(binding) {
            if (getViewModel().getFailedAttempts() >= 5) {
                passwordInput.endIconMode = TextInputLayout.END_ICON_NONE
                getInputView().isEnabled = false
                errorLabel.apply {
                    text = context.getString(R.string.security_passcode_no_attempts_left_error)
                    setTextColor(context.color(R.color.text_color_red))
                    isVisible = true
                }
                cancelButton.isVisible = true
            } else if (getViewModel().getFailedAttempts() > 0) {
                errorLabel.apply {
                    text = context.getString(
                        R.string.security_passcode_few_attempts_left_error,
                        (5 - getViewModel().getFailedAttempts()).toString()
                    )
                    isVisible = true
                }
            }
        }
    }

    /**
     * Falls back to LOW while the LiveData has no value yet.
     */
    fun getPasswordComplexity(): PasswordComplexity {
        return getViewModel().passwordComplexity.value ?: PasswordComplexity.LOW
    }

    /**
     * Reads the text field for HIGH and the PIN view for LOW and MEDIUM. getInputView and
     * clearInput use the same split.
     */
    fun getInputText(): String {
        return if (getPasswordComplexity() == PasswordComplexity.HIGH)
            binding.passwordInput.editText?.text.toString()
        else binding.pinInput.text?.toString() ?: ""
    }

    fun getInputView(): View {
        return if (getPasswordComplexity() == PasswordComplexity.HIGH)
            binding.passwordInput
        else binding.pinInput
    }

    fun getMinLength(complexity: PasswordComplexity): Int {
        return when (complexity) {
            PasswordComplexity.LOW -> 4
            PasswordComplexity.MEDIUM -> 6
            PasswordComplexity.HIGH -> 8
        }
    }

    fun getSettings(): SessionPreferences {
        return settings
    }

    fun getViewModel(): PasswordViewModel {
        return viewModel
    }

    /**
     * Resets the failure count and unlocks before finishing the activity with RESULT_OK. For an
     * initial unlock (key_initial_unlock) it routes to the main screen first. When checkInitial is
     * set and the settings ask for it, the security screen is opened after finish() has been
     * called.
     */
    fun unlock2(checkInitial: Boolean) {
        getViewModel().resetFailedAttempts()
        getViewModel().unlock()
        activity?.let {
            if (arguments?.getBoolean("key_initial_unlock") == true) mainRouter.route()
            getInputView().hideKeyboard()
            it.setResult(Activity.RESULT_OK)
            it.finish()

            if (checkInitial) {
                if (getSettings().shouldOpenSecuritySettings())
                    navigator().navigateToSecurity(forceUnlock = false)
            }
        }
    }

    /**
     * A false showError only shakes and vibrates, so a mismatched confirmation does not use up
     * lock attempts.
     */
    fun handleInvalidAttempt(showError: Boolean) {
        getInputView().shake()
        context?.vibrate()
        if (showError) {
            getViewModel().incrementAttempts()
            showAttemptsError()
        }
    }

    @Suppress("DEPRECATION")
    fun submit(): Any? = with(binding) {
        when (PasswordState.valueOf(passwordState)) {
            PasswordState.SET_PASSWORD -> {
                val enteredPassword = getInputText()
                passwordInput.error = ""
                val minLength = getMinLength(getPasswordComplexity())
                // For example, MEDIUM with five digits entered gives minLength 6 and shows "PIN
                // must be 6 digits".
                if (enteredPassword.isEmpty() || enteredPassword.length < minLength) {
                    errorLabel.apply {
                        isVisible = true
                        text = if (getPasswordComplexity() == PasswordComplexity.HIGH)
                            "Password must be at least $minLength characters long"
                        else
                            "PIN must be $minLength digits"
                    }
                    getInputView().shake()
                    context?.vibrate()
                } else {
                    // Writes into this fragment's own arguments Bundle and passes the same Bundle
                    // to the new instance. With no arguments, args is null and the new fragment
                    // starts in UNLOCK.
                    val args = arguments?.apply {
                        putString("key_first_input", enteredPassword)
                        putString("key_password_state", "CONFIRM_PASSWORD")
                        putString("key_password_complexity", getPasswordComplexity().name)
                    }
                    fragmentManager?.beginTransaction()?.run {
                        replace(R.id.container, PasswordFragment().apply { arguments = args })
                        addToBackStack(null)
                        commit()
                    }
                }
            }

            PasswordState.CONFIRM_PASSWORD -> {
                val secondInput = getInputText()

                val isPasswordValid = secondInput.let {
                    // The first entry comes back from the Bundle written by the SET_PASSWORD
                    // branch. An empty second entry fails without showing the mismatch label.
                    val firstInput = arguments?.getString("key_first_input", "") ?: ""
                    if (it.isEmpty()) false
                    else {
                        if (firstInput == it) true
                        else {
                            errorLabel.apply {
                                isVisible = true
                                text = if (getPasswordComplexity() == PasswordComplexity.HIGH)
                                    getString(R.string.security_passwords_do_not_match_error)
                                else getString(R.string.security_passcodes_do_not_match_error)
                            }
                            false
                        }
                    }
                }
                if (isPasswordValid) {
                    with(getViewModel()) {
                        val password = getInputText()
                        with(preferences) {
                            // Uses the IV and salt already held in preferences. The key is derived
                            // from the entered password and that salt. The IV string's bytes are
                            // passed as the GCM parameter.
                            val iv = getEncryptedIv()
                            val salt = getEncryptedSalt()
                            val key = encryption.deriveKey(password, salt)
                            val keySpec = SecretKeySpec(key, "AES")
                            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray()))
                            val encryptedPassword = cipher.doFinal(password.toByteArray())
                            // Stores the ciphertext as Base64 text, which is what
                            // hasStoredPasscode and the UNLOCK comparison depend on afterward.
                            encryptedLockPasswordPreference.set(Base64.encodeToString(encryptedPassword, Base64.DEFAULT))


                            // Throws a NullPointerException if the complexity LiveData was never
                            // set, for instance when no key_password_complexity argument was
                            // posted.
                            val complexity = getViewModel().passwordComplexity.value!!.name
                            passwordComplexityPreference.set(complexity)
                        }
                    }
                    unlock2(true)
                } else {
                    handleInvalidAttempt(false)
                    clearInput()
                }
            }

            PasswordState.DISABLE_PASSWORD -> {
                val enteredPassword = getInputText()
                // Succeeds only when encryptPassword returns the entered text unchanged. Clearing
                // the stored password also turns biometric unlock off.
                if (getViewModel().encryptPassword(enteredPassword) == enteredPassword) {
                    with(getViewModel()) {
                        preferences.encryptedLockPasswordPreference.set("")
                        preferences.biometricUnlockEnabledPreference.set(false)
                    }
                    unlock2(false)
                } else {
                    handleInvalidAttempt(true)
                    clearInput()
                }
            }

            PasswordState.UNLOCK -> {
                val firstInput = getInputText()

                val encodedPassword = getViewModel().encryptPassword(firstInput)
                if (encodedPassword == firstInput) {
                    val forceUnlock = arguments?.getBoolean("key_force_unlock", false) ?: false
                    unlock2(forceUnlock)
                } else {
                    // Records only three emptiness flags for the IV, the salt and the stored
                    // password, so the failure can be diagnosed without logging any of those
                    // values.
                    Logger.error(PasswordNotAcceptedInvestigationException(
                        ivEmpty = getSettings().getEncryptedIv().isEmpty(),
                        saltEmpty = getSettings().getEncryptedSalt().isEmpty(),
                        encryptedPasswordEmpty = getSettings().getEncryptedLockPassword().isEmpty()
                    ))
                    handleInvalidAttempt(true)
                    clearInput()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            viewModel.uiState.observe(viewLifecycleOwner, ViewDataObserver(this))
            // Defaults to UNLOCK when the argument is absent.
            passwordState = arguments?.getString("key_password_state", "UNLOCK") ?: "UNLOCK"
            arguments?.let {
                val complexityId = it.getString("key_password_complexity")
                complexityId?.let { complexity ->
                    viewModel.passwordComplexity.postValue(PasswordComplexity.valueOf(complexity))
                }
            }
            // With no stored passcode, an unlock request turns into first-time setup.
            if (passwordState == "UNLOCK" && !viewModel.hasStoredPasscode()) passwordState = "SET_PASSWORD" // initial set password

            // Offers biometrics only for a real unlock, with a stored passcode, when the view
            // model's initialEnabled is true and before the five-attempt lockout.
            if (passwordState == "UNLOCK" && viewModel.hasStoredPasscode() && viewModel.initialEnabled && viewModel.getFailedAttempts() < 5) {
                if ((activity?.applicationContext?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isDeviceSecure == true) { // only prompt when device have security
                    val promptEventListener = BiometricCallback(this@PasswordFragment)
                    val prompt = BiometricPrompt(this@PasswordFragment, executor, promptEventListener)
                    prompt.authenticate(promptInfo)
                }
            }

            activity?.findViewById<Toolbar>(R.id.detail_screen_toolbar)?.isGone = true

            // This if covers only the next statement, so the PIN view setup below runs in every
            // state.
            if (passwordState == "UNLOCK" || passwordState == "SET_PASSWORD")
                activity?.findViewById<ImageButton>(R.id.detail_screen_toolbar_back)?.isGone = true

                pinInput.apply {
                    setAnimationEnable(true)
                    isEnabled = true
                    isFocusable = true
                    isFocusableInTouchMode = true

                    addTextChangedListener(PasswordTextWatcher(this@PasswordFragment))
                    // LOW shows four cells; MEDIUM and HIGH show six.
                    setItemCount(if (getPasswordComplexity() == PasswordComplexity.LOW) 4 else 6)
                }
            viewModel.passwordComplexity.observe(viewLifecycleOwner, CallbackObserver(this, this@PasswordFragment))
            passwordInput.apply {
                setEndIconOnClickListener { submit() }
                editText?.setOnEditorActionListener(EditorActionListener(this@PasswordFragment))
            }
            submitButton.apply {
                setOnClickListener { submit() }
                // Shown only while setting a passcode whose saved app complexity is not HIGH. For
                // HIGH, submission goes through the end icon and the editor action.
                isVisible =
                    PasswordState.valueOf(passwordState) == PasswordState.SET_PASSWORD &&
                            PasswordComplexity.valueOf(
                                getSettings().getAppPasswordComplexity()
                            ) != PasswordComplexity.HIGH
            }
            cancelButton.apply {
                setOnClickListener(ActionClickListener2(this@PasswordFragment, this))
                // With ordinals SET_PASSWORD 0, CONFIRM_PASSWORD 1, UNLOCK 2 and DISABLE_PASSWORD
                // 3, this shows cancel only for UNLOCK and DISABLE_PASSWORD.
                isVisible = !(PasswordState.valueOf(passwordState) > PasswordState.DISABLE_PASSWORD ||
                        PasswordState.valueOf(passwordState) < PasswordState.UNLOCK)
            }
            // Only LOW focuses the PIN view; MEDIUM and HIGH call showKeyboard on the text input.
            if (getPasswordComplexity() == PasswordComplexity.LOW) pinInput.showKeyboard()
            else passwordInput.showKeyboard()

            with(getViewModel()) {
                // Feeds the localized app-lock options label into the uiState MediatorLiveData
                // that ViewDataObserver renders.
                uiState.addSource(getLiveString(R.string.security_app_lock_options_button), ViewDataObserver(this@with))
            }
        }
    }

    /**
     * Carries only three Boolean flags and no message, so the logged error shows which stored
     * values were empty at the time of a rejected unlock.
     */
    data class PasswordNotAcceptedInvestigationException(
        val ivEmpty: Boolean,
        val saltEmpty: Boolean,
        val encryptedPasswordEmpty: Boolean,
    ) : Exception()
}
