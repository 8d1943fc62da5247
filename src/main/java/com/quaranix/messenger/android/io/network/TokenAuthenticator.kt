/*
 * Handles OkHttp's authentication callback for rejected requests, normally 401 responses, by
 * retrying with a newer access token held in SessionPreferences. If another request has already
 * stored a different token, the request is retried with that token and no refresh call is made.
 * Otherwise the refresh endpoint is called with the stored refresh token. A 200 response stores
 * both new tokens and retries the request. A 4xx response logs the user out, and any other code
 * gives up.
 */
package com.quaranix.messenger.android.io.network

import app.firebase.CoyoFirebaseDataService
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import app.crash.CrashProxy
import app.errors2.ErrorState
import app.errors2.ErrorStateHandler
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.chat.storage.SessionPreferences

/**
 * [Authenticator] that refreshes expired auth tokens on 401 responses, retrying the request
 * with the new token.
 */
class TokenAuthenticator(
    private val sharedPrefsStorage: SessionPreferences,
    private val onboardApiInterface: OnboardApiInterface,
    private val coyoFirebaseDataService: CoyoFirebaseDataService,
    private val crashProxy: CrashProxy,
    private val errorHandler: ErrorStateHandler
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Locking on this instance makes concurrent 401s refresh one at a time, so a thread that
        // waited here finds the tokens the previous thread just stored.
        return synchronized(this) {
        // Another request may already have refreshed the tokens; retry with the stored token.
        val storedAccessToken = sharedPrefsStorage.accessToken
        val requestAuthorization = response.request.header("Authorization")
        // Example: the failed request sent "Bearer A" and storage now holds B, so the request is
        // retried with B. With no header or no stored token, the code falls through to a refresh.
        if (requestAuthorization != null && !storedAccessToken.isNullOrEmpty() &&
            requestAuthorization != "Bearer $storedAccessToken"
        ) {
            return response.request.newBuilder()
                .header("Authorization", "Bearer $storedAccessToken")
                .build()
        }
        coyoFirebaseDataService.logEvent("access_token_invalid")
        crashProxy.logMessage("Refreshing token, original URL: ${response.request.url}")
        // execute() blocks while the lock is held, so other failing requests wait until this
        // refresh returns.
        val refreshResponse =
            onboardApiInterface.refreshToken(
                "refresh_token",
                sharedPrefsStorage.refreshToken
            ).execute()

        // Tokens are stored only on exactly 200 with a non-null body, so other 2xx codes store
        // nothing.
        if (refreshResponse.code() == 200) {
            refreshResponse.body()?.let {
                sharedPrefsStorage.accessToken = it.access_token
                sharedPrefsStorage.refreshToken = it.refresh_token
            }
        }

        // Only 200 retries the request. Any 4xx ends the session, and other codes such as 500 or
        // 204 return null, so OkHttp stops and hands back the 401 response.
        return when (refreshResponse.code()) {
            200 -> {
                val accessToken = refreshResponse.body()?.access_token ?: ""
                return response.request.newBuilder().run {
                    header("Authorization", "Bearer $accessToken")
                    build()
                }
            }
            in 400..499 -> {
                coyoFirebaseDataService.logEvent("refresh_token_user_logged_out")
                errorHandler.setErrorState(ErrorState.UNAUTHORIZED)
                // The session is cleared before the throw, so later requests do not reuse the
                // rejected tokens. The throw ends this call instead of returning a request.
                sharedPrefsStorage.clearSession()
                throw TokenRefreshFailedException
            }
            else -> null
        }
        }
    }

}
