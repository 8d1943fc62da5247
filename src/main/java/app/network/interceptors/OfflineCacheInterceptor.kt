/*
 * When ConnectivityChecker reports no connection, rewrites the request's cache headers so that it
 * is answered from the cache. When connected, the request proceeds unchanged.
 */
package app.network.interceptors

import android.content.Context
import app.sync.ConnectivityChecker
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OfflineCacheInterceptor(private val context: Context) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		val originalRequest = chain.request()
		// without a connection only cached responses are used
		val request = if (!ConnectivityChecker.isConnected(context)) {
			originalRequest.newBuilder()
				.removeHeader("Pragma")
				.removeHeader("Cache-Control")
				.setHeader("Cache-Control", "public, only-if-cached, max-stale=2592000")
				.setHeader("Cache-Control", CacheControl.FORCE_CACHE.toString())
				.build()
		} else {
			originalRequest
		}
		
		return chain.proceed(request)
	}
	
	/**
	 * An empty value removes the header; any other value replaces all existing values under that
	 * name.
	 */
	private fun Request.Builder.setHeader(key: String, value: String): Request.Builder {
		if (value.isEmpty()) {
			removeHeader(key)
		} else {
			header(key, value)
		}
		return this
	}
}
