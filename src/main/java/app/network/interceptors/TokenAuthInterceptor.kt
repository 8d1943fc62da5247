package app.network.interceptors

import app.chat.storage.SessionPreferences
import app.errors2.ErrorState
import app.errors2.ErrorStateHandler
import app.sync.TokenRefreshSuccess
import com.quaranix.messenger.android.io.network.TokenRefresher
import com.quaranix.messenger.android.io.network.exceptions.TokenRefreshFailedException
import app.crash.CrashProxy
import app.firebase.CoyoFirebaseDataService
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Adds the Authorization header with the access token if one exists and the app is not in web context.
 */
class TokenAuthInterceptor(
	private val sharedPrefsStorage: SessionPreferences,
	private val firebaseDataService: CoyoFirebaseDataService,
	private val tokenRefresher: TokenRefresher,
	private val crashProxy: CrashProxy,
	private val errorHandler: ErrorStateHandler,
) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		// Skip interceptor in web context
		if (sharedPrefsStorage.isWebContext()) {
			return chain.proceed(chain.request())
		}
		
		// The builder is kept so the retry reuses the same request with only the header changed.
		val originalRequest = chain.request().newBuilder()
		val token = sharedPrefsStorage.accessToken
		addAuthHeader(originalRequest, token)
		
		val request = originalRequest.build()
		val response = chain.proceed(request)
		
		// If the refresh fails with TokenRefreshFailedException the user is logged out,
		// other errors are only logged and the original response is returned.
		if (response.code == 401) {
			firebaseDataService.logEvent("access_token_invalid")
			crashProxy.logMessage("Refreshing token, original URL: ${request.url}")
			
			try {
				// Check if token needs to be refreshed
				if (tokenRefresher.refreshTokenIfMatches(token) is TokenRefreshSuccess && sharedPrefsStorage.isLoggedIn) {
					// The 401 response is closed before retrying so its connection is released.
					response.close()
					
					// Continue with chain, using the new access token
					addAuthHeader(originalRequest, sharedPrefsStorage.accessToken)
					return chain.proceed(originalRequest.build())
				}
			} catch (ex: Exception) {
				when (ex) {
					// Only this failure logs the user out; other errors fall through and the 401
					// response is returned.
					TokenRefreshFailedException -> {
						firebaseDataService.logEvent("refresh_token_user_logged_out")
						errorHandler.setErrorState(ErrorState.UNAUTHORIZED)
					}
					else -> Timber.w("Token could not be refreshed")
				}
			}
		}
		return response
	}
	
	/**
	 * With no token the request goes out without an Authorization header.
	 */
	private fun addAuthHeader(requestBuilder: Request.Builder, token: String?) {
		if (token != null) {
			requestBuilder.header("Authorization", String.format("Bearer %s", token))
		}
	}
	
}
