/*
 * Rewrites the first path segment of outgoing requests to the stored API context, then passes the
 * request down the chain. It acts only for a logged-in session and only on requests to the stored
 * domain. Requests that don't match go through unchanged.
 */
package app.network.interceptors

import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.io.network.ApiContext
import okhttp3.Interceptor
import okhttp3.Response

class ContextHostInterceptor(
    private val sharedPrefsStorage: SessionPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val urlSegments = request.url.pathSegments
        if (sharedPrefsStorage.isLoggedIn && urlSegments.isNotEmpty()) {
            // the first path segment is only replaced when it names an ApiContext
            val enumMatch = try {
                ApiContext.valueOf(urlSegments[0])
            } catch (e: IllegalArgumentException) {
                null
            }
            // For example, if the stored context is "b" and a request to the stored domain has the
            // path /a/users, where "a" is an ApiContext name, the request is sent as /b/users.
            if (enumMatch != null && request.url.host == sharedPrefsStorage.domain && sharedPrefsStorage.apiContext != urlSegments[0]) {
                // Only segment 0 is replaced; the later segments and the query stay as they were.
                val newUrl = request.url.newBuilder().apply { setPathSegment(0, sharedPrefsStorage.apiContext) }.build()
                request = request.newBuilder().url(newUrl).build()
            }
        }
        return chain.proceed(request)
    }
}
