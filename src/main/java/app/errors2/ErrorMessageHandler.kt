/*
 * Turns errors reported through ErrorCallback into short toasts, or into log entries when there is
 * nothing to show. onError picks a message by the throwable's type and hands it to one of two
 * toast helpers. Both helpers drop the message unless the app is in the foreground, and both move
 * the toast onto the UI thread. The application context given in must be the CoyoApplication
 * instance, because both helpers cast it.
 */
package app.errors2

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.errors.ErrorCallback
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.io.network.UploadFailedException
import com.quaranix.messenger.android.io.network.exceptions.AlreadyOnRequestedScreenException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.network.exceptions.CantAccessOtherUserProfile
import com.quaranix.messenger.android.io.network.exceptions.CantAccessOwnProfile
import com.quaranix.messenger.android.io.network.exceptions.CantAccessPagesException
import com.quaranix.messenger.android.io.network.exceptions.ModuleNotSupportedException
import app.util.showContextToast
import org.jetbrains.anko.runOnUiThread
import app.logging.Logger2
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Used to handle all error messages and display an appropriate toast message
 */
open class ErrorMessageHandler(private val appContext: Context) : ErrorCallback {
    /**
     * Kotlin checks these branches top to bottom and stops at the first match, so
     * SocketTimeoutException and UnknownHostException, both IOException subclasses, must stay
     * above the IOException branch or they would only be logged.
     */
    override fun onError(throwable: Throwable) {
        when (throwable) {
            is AlreadyOnRequestedScreenException -> {
                showResourceToast(R.string.shared_already_on_requested_view_error)
            }
            is SocketTimeoutException -> {
                showResourceToast(R.string.shared_socket_timeout_exception)
            }
            is UnknownHostException -> {
                showResourceToast(R.string.shared_unknown_host_exception)
            }
            is AppUpdateForcedException -> {
                // No message is shown
            }
            is UploadFailedException -> {
                val fileName = throwable.fileName
                // The file name fills the placeholder of the upload-failed string, so the toast
                // names the file.
                val string = appContext.getString(R.string.file_upload_failed, fileName)
                showTextToast(string)
            }
            is ModuleNotSupportedException -> {
                showTextToast(appContext.getString(R.string.shared_no_permission_subtitle))
            }
            is CantAccessOtherUserProfile -> {
                showResourceToast(R.string.shared_no_permission_subtitle)
            }
            is CantAccessOwnProfile -> {
                showResourceToast(R.string.shared_no_permission_subtitle)
            }
            is CantAccessCommunitiesException -> {
                showResourceToast(R.string.shared_no_permission_subtitle)
            }
            is CantAccessPagesException -> {
                showResourceToast(R.string.shared_no_permission_subtitle)
            }
            is IOException -> {
                // Any other IOException is logged as a warning with no toast, and anything not
                // matched above is logged as an error.
                Logger2.warn(throwable)
            }
            else -> {
                Logger2.error(throwable)
            }
        }
    }


    private fun showResourceToast(@StringRes errorRemedyResource: Int) {
        // The cast throws if the context is not the CoyoApplication, and while the app is in the
        // background the message is dropped, not queued.
        if ((appContext as CoyoApplication).activityTracker.value.isInForeground) {
            appContext.runOnUiThread {
                showContextToast(errorRemedyResource)
            }
        }

    }


    fun showTextToast(text: String) {
        if ((appContext as CoyoApplication).activityTracker.value.isInForeground) {
            appContext.runOnUiThread {
                // Inside Anko's runOnUiThread lambda, this is the Context, so the toast is built
                // from the application context.
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
