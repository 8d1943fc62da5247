package app.contacts

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorStateHandler
import com.quaranix.esa.engage.android.R

/**
 * An error to show: the message to display (null shows nothing and only runs the action) and an
 * optional action, run from the message's button.
 */
class UiError(@StringRes val messageId: Int?, val action: (() -> Unit)? = null)

/**
 * Collects the errors of one screen for its view; session-level failures still go to the app's
 * error state handler.
 */
class UiErrorHandler(private val errorStateHandler: ErrorStateHandler) {

    private val errorData = MutableLiveData<UiError>()

    val errors: LiveData<UiError> = errorData

    /** The same errors, under the name the member pickers use. */
    val errorState: LiveData<UiError>
        get() = errors

    private val throwableData = MutableLiveData<Throwable>()

    /** The failures themselves, for screens that show their message. */
    val errorLiveData: LiveData<Throwable> = throwableData

    fun handle(throwable: Throwable, action: (() -> Unit)? = null) {
        errorStateHandler.onError(throwable)
        throwableData.postValue(throwable)
        errorData.postValue(UiError(R.string.shared_something_went_wrong, action))
    }
}
