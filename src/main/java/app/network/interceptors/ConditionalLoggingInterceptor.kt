package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Logs the request and response depending on the url.
 * Excludes attachment downloads and temporary uploads from logging.
 */
class ConditionalLoggingInterceptor(private val baseLoggingInterceptor: HttpLoggingInterceptor) : Interceptor {
	
	// Files uploaded to: {../api|web/message-channels/{id}/attachments/{attachmentId} or ../api|web/uploads/temp
	private val largeDownloadRegex = Regex("""(/(api|web)/message-channels/.+/attachments/.+)|(/(api|web)/uploads/temp)""")
	
	/**
	 * Matching paths pass straight through without logging, so large attachment and temp upload
	 * bodies are never buffered for the log.
	 */
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		return if (request.url.toUrl().path.matches(largeDownloadRegex)) {
			chain.proceed(request)
		} else {
			try {
				baseLoggingInterceptor.intercept(chain)
			} catch (e: Throwable) {
				Timber.e(e)
				throw e
			}
		}
	}
}
