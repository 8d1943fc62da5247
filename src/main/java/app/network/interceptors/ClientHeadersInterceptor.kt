/*
 * Stamps every outgoing request with client system, version and type headers, then inspects 400
 * responses for a version-outdated error status. When the body parses to that status it throws
 * AppUpdateForcedException instead of returning the response. Any other parse failure is only
 * logged, and the response goes back unchanged.
 */
package app.network.interceptors

import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.quaranix.messenger.android.io.model.receive.ErrorStatus
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ClientHeadersInterceptor(private val appVersion: String,
							   private val adapter: JsonAdapter<ErrorResponse>,
							   private val appName: String) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		val originalRequest = chain.request()
		val newRequest = originalRequest.newBuilder()
			.header("X-Client-System", "ANDROID")
			.header("X-Client-Version", appVersion)
			.header("X-Client-Type", appName)
			.build()
		
		val response = chain.proceed(newRequest)
		
		if (response.code == 400) {
			response.body?.apply {
				try {
					// Parsing a peeked source leaves the body unread for whoever consumes the
					// response later.
					adapter.fromJson(source().peek())?.let {
						when (it.errorStatus) {
							ErrorStatus.MESSENGER_VERSION_OUTDATED -> throw AppUpdateForcedException()
							else -> Unit
						}
					}
				} catch (e: Exception) {
					// This catch also receives the update exception thrown above, so that
					// exception is thrown again rather than logged.
					when (e) {
						is JsonEncodingException -> Timber.w("Json could not be encoded: $e")
						is JsonDataException -> Timber.w("Json data is invalid: $e")
						is AppUpdateForcedException -> throw AppUpdateForcedException()
						else -> Timber.e(e)
					}
				}
			}
		}
		
		return response
	}
}
