/*
 * Turns the outcome of the rest of the chain into either an exception or a response. A 400 whose
 * body parses to a version-outdated status becomes AppUpdateForcedException. Every other exception
 * becomes a synthetic response with code 999, a message picked by exception type, and the
 * exception text as body. Other responses, including 400s with other statuses or unparseable
 * bodies, are returned as they came.
 */
package app.network.interceptors

import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.quaranix.messenger.android.io.model.receive.ErrorStatus
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import timber.log.Timber

class ErrorResponseInterceptor(private val adapter: JsonAdapter<ErrorResponse>) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		return try {
			val response = chain.proceed(chain.request())
			if (response.code == 400) {
				response.body?.run {
					// Logs whatever the source has already buffered, without reading further from
					// the network.
					val json = source().buffer
					val url = chain.request().url
					Timber.d("Received error: $json for request $url")
					// Parsing reads a peeked copy, so callers still receive this response with its
					// body unread. A body that does not fit the error model leaves the response as is.
					val error = try {
						adapter.fromJson(source().peek())
					} catch (e: JsonDataException) {
						Timber.d("Json data is invalid: $e")
						null
					}
					error?.let {
						when (it.errorStatus) {
							ErrorStatus.MESSENGER_VERSION_OUTDATED -> throw AppUpdateForcedException()
							else -> Unit
						}
					}
				}
			}
			response
		} catch (e: Exception) {
			if (e is AppUpdateForcedException) {
				// It is thrown again past the catch-all, so it never becomes a 999 response.
				throw AppUpdateForcedException()
			}
			// The first matching branch wins, so the IOException subtypes are listed before the
			// IOException branch.
			val message = when (e) {
				is SocketTimeoutException -> "Timeout - Please check your internet connection"
				is UnknownHostException -> "Unable to make a connection. Please check your internet"
				is ConnectionShutdownException -> "Connection shutdown. Please check your internet"
				is IOException -> "Server is unreachable, please try again later."
				is IllegalStateException -> e.message.toString()
				is JsonEncodingException -> {
					Timber.d("Json could not be encoded: $e")
					""
				}
				is JsonDataException -> {
					Timber.d("Json data is invalid: $e")
					""
				}
				else -> e.message.toString()
			}
			Response.Builder().apply {
				request(chain.request())
				protocol(Protocol.HTTP_1_1)
				code(999)
				message(message)
				// The template wraps the exception's text in braces, for example
				// "{java.net.SocketTimeoutException: timeout}".
				body("{$e}".toResponseBody())
			}.build()
		}
	}
	
}
