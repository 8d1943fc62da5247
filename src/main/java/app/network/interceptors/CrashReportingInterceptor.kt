/*
 * Records the path and query of any request that fails with an IOException through CrashProxy,
 * then rethrows it; other exceptions and all responses pass through unchanged.
 */
package app.network.interceptors

import app.crash.CrashProxy
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CrashReportingInterceptor(private val crashProxy: CrashProxy) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		return try {
			chain.proceed(request)
		} catch (e: IOException) {
			val file = request.url.toUrl().file
			crashProxy.addFailedRequestPath(file)
			throw e
		}
	}
	
}
