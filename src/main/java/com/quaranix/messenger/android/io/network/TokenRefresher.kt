package com.quaranix.messenger.android.io.network

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import retrofit2.Response
import app.chat.storage.SessionPreferences
import app.sync.SealedResult
import app.sync.TokenRefreshResult
import app.sync.TokenRefreshSuccess

class TokenRefresher(
    private val sharedPrefsStorage: SessionPreferences,
    private val onboardApiInterface: OnboardApiInterface
) {

    /**
     * Refresh the token if the token in the session is same as the one provided.
     */
    fun refreshTokenIfMatches(token: String): SealedResult {
        // Locks on the shared preferences so concurrent callers holding the same stale token
        // trigger one refresh; later callers see the new token and skip.
        return synchronized(sharedPrefsStorage) {
            val sessionAccessToken = sharedPrefsStorage.accessToken
            // A blank session token means there is nothing to refresh, and a different one means
            // another caller already refreshed, so both count as success.
            if (sessionAccessToken.isBlank() || (sessionAccessToken != token)) {
                // Session token is blank or differs from the provided one, so no refresh is done
                TokenRefreshSuccess
            } else {
                // session token matches provided token in the synchronization scope, hence
                // refresh needed
                val refreshResponse = refreshToken()
                // Groups status codes by hundreds, e.g. 204 gives 2 and 503 gives 5.
                val responseClass = refreshResponse.code() / 100
                when (responseClass) {
                    // Unlike refreshToken, which stores tokens only on exactly 200, any 2xx is
                    // reported as success here.
                    2 -> {
                        // The token was successfully refreshed
                        TokenRefreshSuccess
                    }
                    // A 4xx rejects the refresh token, so the session is cleared before throwing;
                    // the lock is released as the exception leaves the synchronized block.
                    4 -> {
                        // The token failed to refresh
                        sharedPrefsStorage.clearSession()
                        throw TokenRefreshFailedException
                    }
                    else -> {
                        // Some other error code
                        TokenRefreshResult(refreshResponse)
                    }
                }
            }
        }
    }

    /**
     * Refresh the token and return the response.
     * If the refresh was successful, the new token is stored into the session preferences.
     */
    fun refreshToken(): Response<TokenResponse> {
        // Runs the HTTP call synchronously on the calling thread and, when called from
        // refreshTokenIfMatches, while holding the lock.
        val refreshResponse =
            onboardApiInterface.refreshToken(
                "refresh_token",
                sharedPrefsStorage.refreshToken
            ).execute()

        if (refreshResponse.code() == 200) {
            refreshResponse.body()?.let {
                sharedPrefsStorage.accessToken = it.access_token
                sharedPrefsStorage.refreshToken = it.refresh_token
            }
        }
        return refreshResponse
    }
}
