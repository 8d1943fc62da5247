/*
 * Tracks whether the app is unlocked and locks it again after a period without interaction.
 * unlock() sets the unlocked flag and starts a fresh unlockTimeoutCoroutine. That coroutine
 * increments the shared noInteractionCounter and sets the flag back to false. appUnlocked reports
 * only actual changes of the flag.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.chat.storage.SessionPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppLockTimeOutDelegate(
    val dispatcher: CoroutineContext,
    val sharedPrefsStorage: SessionPreferences
) : CoroutineScope {

    private var timeoutJob: Job? = null
    var noInteractionCounter = 0
    val appUnlockedInternal = MutableLiveData<Boolean>()
    val appUnlocked = appUnlockedInternal.distinctUntilChanged()

    init {
        // Starts locked, so observers of appUnlocked first see false.
        appUnlockedInternal.value = false
    }
    /**
     * Marks the app unlocked and starts the inactivity time-out again; user interaction resets
     * its counter.
     */
    fun unlock() {
        noInteractionCounter = 0
        appUnlockedInternal.value = true
        // Cancels the earlier timer so only one coroutine counts.
        timeoutJob?.cancel()
        timeoutJob = launch { unlockTimeoutCoroutine(this@AppLockTimeOutDelegate) }
    }

    fun hasStoredPasscode(): Boolean {
        return sharedPrefsStorage.getEncryptedLockPassword().isNotEmpty()
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher + SupervisorJob()
}
