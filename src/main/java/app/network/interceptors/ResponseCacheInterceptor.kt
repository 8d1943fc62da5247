/*
 * Replaces the Cache-Control header of each response from the rest of the chain with a max-stale
 * of 20 days before returning it.
 */
package app.network.interceptors

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class ResponseCacheInterceptor(context: Context) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response =
		chain.proceed(chain.request()).newBuilder()
			.header("Cache-Control", CacheControl.Builder().maxStale(20, TimeUnit.DAYS).build().toString())
			.build()
}
