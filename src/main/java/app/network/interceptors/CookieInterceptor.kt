/*
 * In web context, attaches the stored cookies to each request, and for non-GET requests also a
 * stored CSRF token. Every Set-Cookie value of the response is then saved back into session
 * preferences. Any exception except a forced update is turned into a synthetic response with code
 * 999 and a message chosen by exception type. Outside web context the request passes through
 * untouched.
 */
package app.network.interceptors

import app.chat.storage.SessionPreferences
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException

class CookieInterceptor(private val sharedPrefsStorage: SessionPreferences) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		val originalRequest = chain.request()
		val requestBuilder = originalRequest.newBuilder()
		if (sharedPrefsStorage.isWebContext()) {
			try {
				// extract csrf token and remove parameters like path, expires etc
				val csrfPrefs = sharedPrefsStorage.csrfToken
				// Only the name=value part before the first ';' of each stored cookie is kept, and
				// the parts are joined with "; ". For example, "SESSION=abc; Path=/; HttpOnly"
				// becomes "SESSION=abc".
				val cookiePrefs = sharedPrefsStorage.cookies
					.mapNotNull { it.split(";").firstOrNull() }
					.joinToString("; ")
				
				if (originalRequest.method != "GET" && !csrfPrefs.isNullOrBlank()) {
					requestBuilder.header("X-CSRF-TOKEN", csrfPrefs)
				}
				
				// With no stored cookies the joined string is empty, and no Cookie header is sent.
				if (!cookiePrefs.isNullOrBlank()) {
					requestBuilder.header("Cookie", cookiePrefs)
				}
				val response = chain.proceed(requestBuilder.build())
				
				// Store the cookies set by the response in the sharedPrefs
				response.headers.toMultimap()["Set-Cookie"]?.forEach {
					sharedPrefsStorage.saveNewCookie(it.trim())
				}
				return response
			} catch (e: Exception) {
				// A forced update passes on as it does through ErrorResponseInterceptor, so the
				// screens can show it instead of a 999 response.
				if (e is AppUpdateForcedException) throw e
				// Timeout, unknown-host and shutdown exceptions are IOException subtypes, so they
				// are checked before the IOException branch.
				val message = when (e) {
					is SocketTimeoutException -> "Timeout - Please check your internet connection"
					is UnknownHostException -> "Unable to make a connection. Please check your internet"
					is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
					is IOException -> "Server is unreachable, please try again later."
					is IllegalStateException -> e.message.toString()
					else -> e.message.toString()
				}
				return Response.Builder().apply {
					request(originalRequest)
					protocol(Protocol.HTTP_1_1)
					code(999)
					message(message)
					body("{$e}".toResponseBody())
				}.build()
			}
		} else {
			return chain.proceed(originalRequest)
		}
	}
}
