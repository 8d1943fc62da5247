package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.chat.storage.SessionPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class AppLockTimeOutDelegate(
    val dispatcher: CoroutineContext,
    val sharedPrefsStorage: SessionPreferences
) : CoroutineScope {

    /**
     * Holds the running timeout job, if any.
     */
    private var timeoutJob: Job? = null
    var noInteractionCounter = 0
    val appUnlockedInternal = MutableLiveData<Boolean>()
    /**
     * Observers see lock state changes only, not repeated identical values.
     */
    val appUnlocked = Transformations.distinctUntilChanged(appUnlockedInternal)

    init {
        // The app starts out locked.
        appUnlockedInternal.m(false)
    }
    fun hasStoredPasscode(): Boolean {
        // A passcode counts as stored only when the encrypted value is non-empty.
        return sharedPrefsStorage.getEncryptedLockPassword().isNotEmpty()
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher + SupervisorJob()
}
