package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the base client: tells its listener the URL of every request that goes
 * out on the wire.
 */
class RequestUrlInterceptor(private val listener: Listener) : Interceptor {

    interface Listener {
        fun openUrl(url: String)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        listener.openUrl(request.url.toString())
        return chain.proceed(request)
    }
}
