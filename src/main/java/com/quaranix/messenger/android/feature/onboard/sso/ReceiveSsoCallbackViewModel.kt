/*
 * Turns an SSO redirect into a logged-in session. handleAuthCallback parses the query, exchanges
 * the authorization code for tokens and stores them. performInitialRequests then fetches the
 * current user, registers the device's push token and starts the syncs before posting PROCEED.
 * Every failure path goes through showLoginError, which posts a string resource id, reports to the
 * error handler and posts ONBOARDING.
 */
package com.quaranix.messenger.android.feature.onboard.sso

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import app.errors2.ErrorStateHandler
import app.logging.Logger2
import retrofit2.Response
import app.chat.storage.SessionPreferences
import app.sync.ModelSyncer
import app.sync.PermissionManager
import app.sync.SettingsManager
import java.net.URI

class ReceiveSsoCallbackViewModel(
    private val sharedPrefsStorage: SessionPreferences,
    private val onboardApiInterface: OnboardApiInterface,
    private val coyoApiInterface: CoyoApiInterface,
    private val errorHandler: ErrorStateHandler,
    private val permissionManager: PermissionManager,
    private val settingsManager: SettingsManager,
    private val modelSyncer: ModelSyncer
) : ViewModel() {
    val errorMessageId: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts at NONE so observers ignore the value until a result is posted.
     */
    val outcome: MutableLiveData<SsoOutcome> = MutableLiveData(SsoOutcome.NONE)

    suspend fun handleAuthCallback(uri: URI) {
        // Splits each pair at its first '=' only, so values may contain '='. For example, query
        // "success=true&authorization_code=a=b" maps success to "true" and authorization_code to
        // "a=b". A repeated key keeps its last value.
        val params = uri.query.split('&').associate {
            it.substring(0, it.indexOf('=')) to it.substring(it.indexOf('=') + 1)
        }
        val authorizationCode = params["authorization_code"]
        val success = params["success"] == "true"
        val errorCode = params["errorCode"]

        // A missing code counts as failure even when success is true; errorCode may then be null
        // and maps to the generic message.
        if (!success || authorizationCode == null) {
            showLoginError(errorCode)
        } else {
            val tokenResponse =
                onboardApiInterface.authCodeLogin(
                    grantType = "authorization_code", authCode = authorizationCode
                )
            if (tokenResponse.isSuccessful) {
                // A successful response with no body is treated as a login failure.
                tokenResponse.body()?.let {
                    sharedPrefsStorage.accessToken = it.access_token
                    sharedPrefsStorage.refreshToken = it.refresh_token
                    sharedPrefsStorage.isLoggedIn = true
                    sharedPrefsStorage.isSsoLogin = true
                    performInitialRequests()
                } ?: run {
                    showLoginError("Didn't receive any access/refresh token")
                }
            } else {
                val rawResponse = tokenResponse.raw()
                showLoginError("Error while fetching token: ${rawResponse.code}: ${rawResponse.message}")
            }

        }

    }

    /**
     * Only the two SSO error codes get specific texts; every other input, including the diagnostic
     * strings passed from this class, shows the generic message.
     */
    fun showLoginError(errorMessage: String?) {
        Logger2.error("Login failed: $errorMessage")
        errorMessageId.value = when(errorMessage) {
            "SSO_LOGIN_DENIED" -> R.string.shared_sso_login_denied_error
            "SSO_USER_NOT_FOUND" -> R.string.shared_sso_user_not_found_error
            else -> R.string.shared_something_went_wrong
        }
        errorHandler.onError(TokenRefreshFailedException)
        outcome.value = SsoOutcome.ONBOARDING
    }

    suspend fun performInitialRequests() {
        val meResponse = coyoApiInterface.me()
        val me = meResponse.body()

        if (meResponse.isSuccessful && me != null) {
            // The user id must be stored before registerFirebase, which reads it back from
            // preferences.
            sharedPrefsStorage.userId = me.id
            val registrationResponse = registerFirebase()
            // A null result, meaning no push token or user id, fails the same way as an
            // unsuccessful response.
            if (registrationResponse?.isSuccessful == true) {
                modelSyncer.requestSync()
                settingsManager.updateSettings()
                permissionManager.updateFeaturePermissions()
                // join waits for the permission update job to finish before PROCEED is posted.
                permissionManager.updatePermissions().join()
                outcome.value = SsoOutcome.PROCEED
            } else {
                showLoginError("Couldn't register @Firebase")
            }

        } else {
            showLoginError("Couldn't fetch users/me")
        }
    }

    private suspend fun registerFirebase(): Response<Void>? {
        val userId = sharedPrefsStorage.userId
        val firebaseToken = sharedPrefsStorage.firebaseTokenForProject

        if (firebaseToken.isBlank() || userId.isBlank()) {
            return null
        }

        // The device name is the brand and model joined by a space.
        val deviceId = "${Build.BRAND} ${Build.MODEL}"
        val registerDeviceRequest = RegisterDeviceRequest(
            name = deviceId,
            token = firebaseToken
        )

        return coyoApiInterface.registerDeviceAsync(userId, registerDeviceRequest)
    }

    enum class SsoOutcome {
        NONE,
        PROCEED,
        ONBOARDING
    }
}
