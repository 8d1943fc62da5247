/*
 * Adds session headers and cookies to requests made in a web context, saves each cookie the server
 * sets, and reacts to 401 and 503 responses. Only requests to the stored domain get the token,
 * cookie and user headers. When a response sets a cookie starting with "COYOSESSION", a new CSRF
 * token is fetched synchronously before anything else happens. A 401 response is then retried once
 * with the refreshed token and cookies. Failures that remain are reported to the error-state
 * handler as UNAUTHORIZED or SERVER_MAINTENANCE.
 */
package app.network.interceptors

import app.chat.storage.SessionPreferences
import app.errors2.ErrorState
import app.errors2.ErrorStateHandler
import app.logging.Logger2
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

class SessionAuthInterceptor(
    private val sharedPrefsStorage: SessionPreferences,
    private val onboardApiInterface: OnboardApiInterface,
    private val viewModelErrorHandler: ErrorStateHandler
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        // Outside a web context the request skips the header setup, the cookie saving and the
        // status-code handling.
        if (!sharedPrefsStorage.isWebContext()) {
            return chain.proceed(request)
        }
        Logger2.i("Request URL ${request.url.toUrl()}")
        var shouldRetry = false

        // Other hosts receive none of the stored token, cookies or user id.
        if (request.url.host == sharedPrefsStorage.domain) {
            if (request.method == "GET") {
                // among GET requests, only the websocket upgrade carries the CSRF token
                val path = request.url.toUrl().path
                if (path.endsWith("/websocket")) {
                    requestBuilder.header(
                        "X-CSRF-Token",
                        sharedPrefsStorage.csrfToken)
                    Logger2.i("Set CSRF Token to request")
                }
            } else {
                requestBuilder.header(
                    "X-CSRF-Token",
                    sharedPrefsStorage.csrfToken)
                Logger2.i("Set CSRF Token to request")
            }


            requestBuilder.header("User-Agent", sharedPrefsStorage.userAgent)
            requestBuilder.header("Host", sharedPrefsStorage.domain)
            // A request that already has a Use-Cache header keeps its own caching behaviour; every
            // other request gets "no-cache, no-store".
            if(!request.headers.names().contains("Use-Cache")) {
                requestBuilder.header("Cache-Control", "no-cache, no-store")
            }
            requestBuilder.header("Accept", "application/json")
            requestBuilder.header("X-Coyo-Client-ID", sharedPrefsStorage.clientId)

            // The stored cookies are joined into one header, so ["a=1", "b=2"] becomes "a=1; b=2".
            // header() replaces any Cookie header the caller set.
            val cookieString = sharedPrefsStorage.cookies.joinToString(separator = "; ") { it }
            requestBuilder.header("Cookie", cookieString)
            Logger2.i("Cookies set")

            // If the user id is blank, the header is left out.
            if(sharedPrefsStorage.userId.isBlank().not()) {
                requestBuilder.header(
                    "X-Coyo-Current-User",
                    sharedPrefsStorage.userId)
                Logger2.i("Set user id: ${sharedPrefsStorage.userId}")
            }
        }


        val authRequest = requestBuilder.build()
        val response = chain.proceed(authRequest)


        // Every Set-Cookie value is saved, whatever the request's host was.
        response.headers.toMultimap()["Set-Cookie"]?.let {
            it.forEach { cookie ->
                sharedPrefsStorage.saveNewCookie(cookie.trim())
                if (cookie.startsWith("COYOSESSION")) {
                    Logger2.i("Acquiring new CSRF token")
                    Logger2.i("Replacing old CSRF Token")
                    // Don't proceed before we got the new CSRF token!
                    try {
                        // A missing response body stores an empty token. If the call throws, the
                        // old token is kept and the exception goes to the handler.
                        sharedPrefsStorage.csrfToken =
                            onboardApiInterface
                                .getCsrfToken()
                                .blockingGet()
                                .body()
                                ?.token.orEmpty()
                    } catch (e: Exception) {
                        viewModelErrorHandler.onError(e)
                    }
                    // The retry is flagged even when fetching the token failed.
                    shouldRetry = true
                }
            }
        }



        when (response.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                // The retry carries the new CSRF token and cookies. The first response is closed
                // before the retry.
                if (shouldRetry) {
                    response.close()
                    val retryBuilder = authRequest.newBuilder()
                    if (request.url.host == sharedPrefsStorage.domain) {
                        // The token is replaced only if the first attempt sent one, so GET
                        // requests other than the websocket upgrade still go without it.
                        if (authRequest.header("X-CSRF-Token") != null) {
                            retryBuilder.header("X-CSRF-Token", sharedPrefsStorage.csrfToken)
                        }
                        retryBuilder.header(
                            "Cookie",
                            sharedPrefsStorage.cookies.joinToString(separator = "; ") { it })
                    }
                    // Retry the request
                    val newResponse = chain.proceed(retryBuilder.build())
                    // still unauthorized after a new session cookie was received
                    if (newResponse.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        viewModelErrorHandler.setErrorState(ErrorState.UNAUTHORIZED)
                    }
                    return newResponse
                } else if (sharedPrefsStorage.isLoggedIn) {
                    viewModelErrorHandler.setErrorState(ErrorState.UNAUTHORIZED)
                }
            }
            HttpURLConnection.HTTP_UNAVAILABLE -> {
                viewModelErrorHandler.setErrorState(ErrorState.SERVER_MAINTENANCE)
            }
        }

        // This response is returned in every case except a retry.
        return response
    }
}
