/*
 * Refreshes the logged-in user's feature flags and account state from the API and stores them in
 * SessionPreferences, reporting any failure to the ErrorStateHandler. updateFeaturePermissions and
 * updatePermissions each launch their own coroutine, return early when no user is logged in, wrap
 * the request in retry(3), and write the response fields into the shared preferences.
 * updatePermissions then throws on a forced password change or an empty feature set, and those
 * errors also end in the handler. observeTrackingPermission watches the analytics flag that
 * updateFeaturePermissions writes.
 */
package app.sync

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.network.exceptions.AllFeaturesDeniedException
import com.quaranix.messenger.android.io.network.exceptions.HasToChangePasswordException
import app.chat.storage.SessionPreferences
import app.core.orFalse
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable

/*
 * Updates the user's permissions and feature flags while logged in.
 */
class PermissionManager(
    private val apiInterface: CoyoApiInterface,
    private val sharedPrefsStorage: SessionPreferences,
    private val dispatcher: CoroutineContext,
    private val errorHandler: ErrorStateHandler,
    private val featureManager: FeatureManager
) : CoroutineScope {

    /**
     * Each read builds a new Job, so every launch gets its own parent job on the given dispatcher
     * rather than one job shared across calls.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + Job()

    /**
     * Returns the launched Job; result is called only when the response is successful and has a
     * body, and never on failure or when logged out.
     */
    fun updateFeaturePermissions(result: (Boolean) -> Unit = {}) = launch {
        if (!sharedPrefsStorage.isLoggedIn) return@launch
        try {
            retry(3) {
                val featuresResponse = apiInterface.getFeatures()
                if (featuresResponse.isSuccessful) {
                    featuresResponse.body()?.let { features ->
                        sharedPrefsStorage.coyoAnalyticsEnabled =
                            features.analytics?.states?.analytics.orFalse()
                        sharedPrefsStorage.coyoAnalyticsLicenseAvailable =
                            features.analytics?.states?.license.orFalse()
                        sharedPrefsStorage.engageVoiceMessageEnabled =
                            features.voiceMessaging?.available.orFalse()
                        sharedPrefsStorage.engageHomePagePermissionEnabled =
                            features.engageHomepagesPermission != null
                        sharedPrefsStorage.engageDeleteMessagingEnabled =
                            features.deleteMessage?.available.orFalse()
                        sharedPrefsStorage.engageWidgetLayoutEnabled =
                            features.widgetLayoutView?.available.orFalse()
                        sharedPrefsStorage.engageShowWidgetLayoutEnabled =
                            features.showWidgetLayout?.available.orFalse()
                        sharedPrefsStorage.engageCssStylesEnabled =
                            features.stylesCSS?.available.orFalse()
                        // Passes the analytics value read back from the preferences after all the
                        // flags are written.
                        result(sharedPrefsStorage.coyoAnalyticsEnabled)
                    }
                }
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine ends normally instead of reaching
            // errorHandler; every other throwable is reported there.
            throw ex
        } catch (ex: Throwable) {
            errorHandler.onError(ex)
        }
    }

    fun updatePermissions() = launch {
        if (!sharedPrefsStorage.isLoggedIn) return@launch
        try {
            val meResponse = retry(3) {
                val response = apiInterface.me()
                // Throwing here makes a non-success response a failure inside the retry block
                // instead of a returned value.
                if (!response.isSuccessful) throw UnsuccessfulRequestException
                response
            }
            if (meResponse.isSuccessful) {
                meResponse.body()?.let { broResource ->
                    sharedPrefsStorage.userId = broResource.id
                    // Any value other than exactly ACCEPTED, including null, means the terms must
                    // still be agreed.
                    sharedPrefsStorage.hasToAgreeTerms = broResource.termsAcceptance != "ACCEPTED"
                    sharedPrefsStorage.contentLanguage = broResource.language
                    sharedPrefsStorage.setTenant(broResource.tenant ?: "")
                    // Stores a mutable copy of the permission collection.
                    sharedPrefsStorage.globalPermissions = broResource.globalPermissions.toMutableSet()
                    // A null temporaryPassword counts as false.
                    sharedPrefsStorage.enforcePasswordChange = broResource.temporaryPassword == true
                    sharedPrefsStorage.slug = broResource.slug

                    // SSO logins are exempt; the values above are already stored when this throws,
                    // and the exception reaches errorHandler through the catch below.
                    if (sharedPrefsStorage.enforcePasswordChange && !sharedPrefsStorage.isSsoLogin) {
                        throw HasToChangePasswordException()
                    }
                    // Checked after the stored values are updated, so isAnyFeatureEnabled sees this
                    // response's state; an empty feature set ends in an error.
                    if (!featureManager.isAnyFeatureEnabled) {
                        // Block login if no features are available
                        throw AllFeaturesDeniedException()
                    }
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            errorHandler.onError(ex)
        }
    }

    /**
     * Calls [onChange] with the analytics feature flag now and whenever [updateFeaturePermissions]
     * stores a different value, so time tracking can be scheduled or cancelled.
     */
    fun observeTrackingPermission(onChange: (Boolean) -> Unit): Disposable =
        sharedPrefsStorage.observeCoyoAnalyticsEnabled()
            .distinctUntilChanged()
            .subscribe({ onChange(it) }, { errorHandler.onError(it) })
}
