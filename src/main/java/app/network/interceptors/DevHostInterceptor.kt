package app.network.interceptors

import app.chat.storage.SessionPreferences
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * This interceptor looks for requests to the developer host and replaces the host with the value in the sharedPrefs.
 * If there is no such host stored, it just proceeds with the original.
 */
class DevHostInterceptor(private val sharedPrefsStorage: SessionPreferences) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		var originalRequest = chain.request()
		val storedHost = sharedPrefsStorage.domain
		// Only requests aimed at the placeholder host are rewritten, and only when a stored host
		// exists.
		if (!storedHost.isNullOrBlank() && originalRequest.url.host == "api.example") {
			try {
				originalRequest = originalRequest.newBuilder()
					.url(originalRequest.url.newBuilder().host(storedHost).build())
					.build()
			} catch (e: Exception) {
				// A bad stored host is rethrown for logged-in users; before login it is logged and
				// the request goes to the placeholder host.
				if (sharedPrefsStorage.isLoggedIn) {
					throw e
				}
				Timber.d("User typed in a wrong host: $storedHost")
			}
			
			if (originalRequest.url.pathSegments.isEmpty()) {
				return chain.proceed(originalRequest)
			}
			
			// replace the api context in the first path segment
			val apiContext = sharedPrefsStorage.apiContext
			val firstSegment = originalRequest.url.pathSegments[0]
			
			// Paths under "manage" and "assets" keep their first segment; every other first
			// segment becomes the stored api context.
			if (firstSegment != apiContext && firstSegment != "manage" && firstSegment != "assets") {
				originalRequest = originalRequest.newBuilder()
					.url(originalRequest.url.newBuilder().setPathSegment(0, apiContext).build())
					.build()
			}
		}
		
		return chain.proceed(originalRequest)
	}
}
