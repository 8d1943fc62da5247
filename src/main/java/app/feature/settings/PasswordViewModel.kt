/*
 * Holds state for the passcode screen and passes its actions to the session store, the time-out
 * delegate and the navigator. Creation chooses the complexity, makes sure a salt and IV exist and
 * takes a snapshot of the biometric flag. The failed-attempt count is kept in SessionPreferences,
 * not in this object, so it outlives the view model.
 */
package app.feature.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.chat.storage.SessionPreferences
import io.reactivex.disposables.CompositeDisposable
import app.encryption.Encryption
import app.errors2.ErrorStateHandler
import app.navigation2.BaseViewModel
import app.navigation2.ContentAppUiModel
import app.repository2.TranslationsProvider
import app.settings.AppLockTimeOutDelegate
import app.core.randomAlphanumeric
import app.ui2.LogoutManager
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment

class PasswordViewModel(var sharedPrefsStorage: SessionPreferences,
                        var encryption: Encryption,
                        private val logoutUseCase: LogoutManager,
                        val navigator: AppNavigator,
                        private val appLockTimeOutDelegate: AppLockTimeOutDelegate,
                        private val errorHandler: ErrorStateHandler,
                        private val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository) {

    private val disposables = CompositeDisposable()
    val uiState = MediatorLiveData<ContentAppUiModel>()

    val passwordComplexity: MutableLiveData<PasswordFragment.PasswordComplexity>
    var initialEnabled: Boolean

    init {

        // The enforced complexity is used only while a restriction is set and getIsTimedOut is
        // false. Otherwise the user's own choice is read, LOW when unset.
        val complexity = if (sharedPrefsStorage.isAppLockRestricted() && !getIsTimedOut()) {
            sharedPrefsStorage.getAppPasswordComplexity()
        } else {
            sharedPrefsStorage.prefs.getString("key_users_password_complexity", PasswordFragment.PasswordComplexity.LOW.name).get()
        }
        passwordComplexity = MutableLiveData<PasswordFragment.PasswordComplexity>().apply {
            // valueOf throws if the stored name is not a PasswordComplexity constant.
            value = PasswordFragment.PasswordComplexity.valueOf(complexity)
        }

        // Create a new salt and IV when no password is stored and either of them is missing
        if (sharedPrefsStorage.getEncryptedLockPassword().isEmpty() && (sharedPrefsStorage.getEncryptedSalt().isEmpty() || sharedPrefsStorage.getEncryptedIv().isEmpty())) {
            // Fresh values are written only while no encrypted password exists, so an existing
            // password keeps the salt and IV it was encrypted with. The salt is 20 characters and
            // the IV 16. apply writes asynchronously.
            val editor = sharedPrefsStorage.preferences.edit()
            editor.putString("key_encrypted_salt", randomAlphanumeric(20))
            editor.putString("key_encrypted_iv", randomAlphanumeric(16))
            editor.apply()
        }

        // This is a snapshot taken at creation. Later calls to toggleBiometricUnlock change the
        // store but not this field.
        initialEnabled = sharedPrefsStorage.isBiometricUnlockEnabled()
    }

    override fun onCleared() {
        // Disposes every subscription added to disposables so none outlive the view model.
        disposables.clear()
    }

    data class PasswordFragmentUiModel(
            @JvmField val appLockOptionsText: String,
            @JvmField val resetButtonText: String
    ) : ContentAppUiModel

    /** The session store, under the name the passcode screen uses. */
    val preferences: SessionPreferences
        get() = sharedPrefsStorage

    fun getFailedAttempts(): Int = sharedPrefsStorage.invalidAppUnlockAttempts

    fun getIsTimedOut(): Boolean = appLockTimeOutDelegate.hasStoredPasscode()

    fun hasStoredPasscode(): Boolean = appLockTimeOutDelegate.hasStoredPasscode()

    fun isTimedOut(): Boolean = getIsTimedOut()

    /**
     * With a passcode set, asks for it to turn the lock off; otherwise a new passcode is set.
     */
    fun togglePasscode() {
        // The mode string tells the passcode screen which flow to run.
        if (hasStoredPasscode()) navigator.openPasscode("DISABLE_PASSWORD") else navigator.openPasscode("SET_PASSWORD")
    }

    /**
     * Sets a new passcode in place of the current one.
     */
    fun startPasswordFlow() {
        navigator.openPasscode("SET_PASSWORD")
    }

    fun toggleBiometricUnlock(enabled: Boolean) {
        sharedPrefsStorage.setBiometricUnlockEnable(enabled)
    }

    fun resetFailedAttempts() {
        sharedPrefsStorage.invalidAppUnlockAttempts = 0
    }

    fun incrementAttempts() {
        // Read-modify-write on the stored count, for example 2 becomes 3. resetFailedAttempts sets
        // it back to 0.
        sharedPrefsStorage.invalidAppUnlockAttempts = getFailedAttempts() + 1
    }

    /**
     * The right passcode was entered: the app counts as unlocked and the time-out starts again.
     */
    fun unlock() {
        appLockTimeOutDelegate.unlock()
    }

    fun encryptPassword(password: String) = try {
        // Encrypts with the stored lock password, IV and salt. Any exception becomes null, so
        // callers must treat null as failure.
        encryption.encrypt(sharedPrefsStorage.getEncryptedLockPassword(), password, sharedPrefsStorage.getEncryptedIv(), sharedPrefsStorage.getEncryptedSalt())
    } catch (e: Exception) {
        null
    }
}
