/*
 * Decides whether the stored login is still valid and logs the user out when it is not. With no
 * connectivity it asks for a retry, and when nobody is logged in it fails. For the "api" context
 * it reads the refresh token's expiry locally; otherwise it fetches the server's CSRF token and
 * compares it with the stored one. Logout runs asynchronously, so checkSession returns before the
 * logout finishes.
 */
package com.quaranix.messenger.android.io.network

import android.content.Context
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.workmanager.WorkResult
import io.jsonwebtoken.Claims
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.Jwts
import io.reactivex.Scheduler
import app.chat.storage.SessionPreferences
import app.sync.ConnectivityChecker
import timber.log.Timber
import app.ui2.LogoutManager

class SessionValidator(
        private val context: Context,
        private val sharedPrefsStorage: SessionPreferences,
        private val logoutUseCase: LogoutManager,
        private val apiScheduler: Scheduler,
        private val onboardApiInterface: OnboardApiInterface
) {


    fun checkSession(): WorkResult {
        if (!ConnectivityChecker.isConnected(context)) return WorkResult.RETRY
        if (!sharedPrefsStorage.isLoggedIn) return WorkResult.FAILED

        if (sharedPrefsStorage.apiContext == "api") {
            try {
                val refreshToken = sharedPrefsStorage.refreshToken
                // the signature is cut off so the token is parsed as an unsigned one
                val refreshTokenPayloadStartIndex = refreshToken.lastIndexOf('.')
                // For a token "h.p.s" the cut keeps "h.p.", which parses as an unsigned JWT
                // without any signing key.
                val refreshTokenWithoutSignature = refreshToken.substring(0, refreshTokenPayloadStartIndex + 1)

                val claims = Jwts
                        .parserBuilder()
                        .build()
                        .parse(refreshTokenWithoutSignature)
                        .body as Claims

                if (claims.expiration.time < System.currentTimeMillis()) {
                    logoutAndClearSessions()
                }
            } catch (e: ExpiredJwtException) {
                logoutAndClearSessions()
            } catch (e: Exception) {
                Timber.e(e, "Something went wrong with parsing the refresh token")
            }
        } else {
            val result = onboardApiInterface.getCsrfToken().blockingGet()
            // A 401 always logs out, any other unsuccessful status keeps the session, and a
            // successful response logs out only when its token differs from the stored CSRF token.
            if (result.raw().code != 401) {
                if (!result.isSuccessful) {
                    return WorkResult.SUCCESS
                }
                if (result.body()?.token == sharedPrefsStorage.csrfToken) {
                    return WorkResult.SUCCESS
                }
            }
            logoutAndClearSessions()
        }

        return WorkResult.SUCCESS
    }

    private fun logoutAndClearSessions() {
        logoutUseCase.logoutAsync(false, false)
                .retry(1L)
                .subscribeOn(apiScheduler)
                .subscribe({}, { Timber.e(it, "Logout after session check failed") })
    }
}
