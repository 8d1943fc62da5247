package app.di

import app.network.RequestUrlInterceptor
import app.network.interceptors.ConditionalLoggingInterceptor
import app.network.interceptors.ContextHostInterceptor
import app.network.interceptors.CrashReportingInterceptor
import app.network.interceptors.DevHostInterceptor
import app.network.interceptors.OfflineCacheInterceptor
import java.io.File
import kotlin.jvm.internal.Lambda
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NetworkClientDefinition(flags: Long) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    val builder = OkHttpClient.Builder()
    var `it` = p1.get(DevHostInterceptor::class, null, null) as Interceptor
    // each step adds the previous interceptor to the builder and resolves the next one
    `it` = InterceptorChain.addAndGet(builder, `it`, ContextHostInterceptor::class.java, p1, null, null) as Interceptor
    `it` = InterceptorChain.addAndGet(builder, `it`, CrashReportingInterceptor::class.java, p1, null, null) as Interceptor
    `it` = InterceptorChain.addAndGet(builder, `it`, OfflineCacheInterceptor::class.java, p1, null, null) as Interceptor
    `it` = InterceptorChain.addAndGet(builder, `it`, ConditionalLoggingInterceptor::class.java, p1, null, null) as Interceptor
    `it` = InterceptorChain.addAndGet(builder, `it`, RequestUrlInterceptor::class.java, p1, null, null) as Interceptor
    // The last interceptor is resolved but not yet added, so it is added here.
    builder.d.add(`it`)
    // Cache of 50 * 1024 * 1024 = 52,428,800 bytes in the "coyo_network" folder under the app
    // cache directory.
    builder.k = Cache(File(d.e_2.b(
        p1).applicationContext.cacheDir, "coyo_network"),
        50 * 1024 * 1024.toLong())
    return OkHttpClient(builder)
  }
}
