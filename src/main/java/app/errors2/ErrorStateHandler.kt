/*
 * Splits errors into those that change an app-wide state and those passed on to another
 * ErrorCallback. Four exception types map to ErrorState values posted to a LiveData, and every
 * other throwable goes to the wrapped handler. Observers read errorState, which starts at OK and
 * drops repeats.
 */
package app.errors2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.errors.ErrorCallback
import com.quaranix.messenger.android.io.network.exceptions.AllFeaturesDeniedException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.quaranix.messenger.android.io.network.exceptions.HasToChangePasswordException
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException

class ErrorStateHandler(private val errorHandler: ErrorCallback) : ErrorCallback {

    private val errorStateLiveData = MutableLiveData<ErrorState>()
    // Filter all values with distinctUntilChanged which are considered equal and do not change the state
    val errorState: LiveData<ErrorState> = errorStateLiveData.distinctUntilChanged()

    init {
        // This is set directly rather than posted so observers see OK at once, and LiveData
        // requires this setter to run on the main thread, so the handler must be built there.
        errorStateLiveData.value = ErrorState.OK
    }

    /**
     * postValue may be called from any thread, and if several posts arrive before the main thread
     * runs, only the last is delivered. onError never yields OK or SERVER_MAINTENANCE, which come
     * only from the setters below.
     */
    override fun onError(throwable: Throwable) {
        when (throwable) {
            is AppUpdateForcedException -> {
                errorStateLiveData.postValue(ErrorState.FORCE_APP_UPDATE)
            }
            is AllFeaturesDeniedException -> {
                errorStateLiveData.postValue(ErrorState.ALL_FEATURES_DENIED)
            }
            is HasToChangePasswordException -> {
                errorStateLiveData.postValue(ErrorState.PASSWORD_CHANGE_ENFORCED)
            }
            is TokenRefreshFailedException -> {
                errorStateLiveData.postValue(ErrorState.UNAUTHORIZED)
            }

            else -> {
                errorHandler.onError(throwable)
            }
        }
    }

    /** Attachment downloads that failed, for the screen that started them to report. */
    val onDownloadFailed = MutableLiveData<Throwable>()

    /** Handles an error as [onError] does. */
    fun handle(throwable: Throwable) = onError(throwable)

    fun setErrorState(errorState: ErrorState) {
        errorStateLiveData.postValue(errorState)
    }

    /**
     * Posting OK lets an identical later state pass distinctUntilChanged again, so UNAUTHORIZED,
     * OK, UNAUTHORIZED emits three times.
     */
    fun clearErrorState() {
        errorStateLiveData.postValue(ErrorState.OK)
    }
}
