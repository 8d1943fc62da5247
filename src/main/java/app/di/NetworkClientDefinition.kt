/*
 * Assembles the shared OkHttpClient. A chain of interceptors is resolved one at a time from the
 * scope and added to the builder. The last one is attached as a network interceptor, and a 50 MiB
 * disk cache under the app cache directory is added before the client is built.
 */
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
import org.koin.android.ext.koin.androidContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The constructor's flags value is not stored or read by invoke.
 */
class NetworkClientDefinition(flags: Long) : Lambda<OkHttpClient>(2), Function2<Scope, ParametersHolder, OkHttpClient> {
  override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient {
    val builder = OkHttpClient.Builder()
    // The chain starts with DevHostInterceptor. Each later call receives the interceptor resolved
    // in the step before it.
    var `it` = p1.get<DevHostInterceptor>() as Interceptor
    // each step adds the previous interceptor to the builder and resolves the next one
    `it` = ScopedResolverKt.addAndResolve(builder, `it`, ContextHostInterceptor::class.java, p1, null, null) as Interceptor
    `it` = ScopedResolverKt.addAndResolve(builder, `it`, CrashReportingInterceptor::class.java, p1, null, null) as Interceptor
    `it` = ScopedResolverKt.addAndResolve(builder, `it`, OfflineCacheInterceptor::class.java, p1, null, null) as Interceptor
    `it` = ScopedResolverKt.addAndResolve(builder, `it`, ConditionalLoggingInterceptor::class.java, p1, null, null) as Interceptor
    `it` = ScopedResolverKt.addAndResolve(builder, `it`, RequestUrlInterceptor::class.java, p1, null, null) as Interceptor
    // Network interceptors in OkHttp see only requests that reach the network, so responses served
    // from the disk cache are not reported through RequestUrlInterceptor.
    builder.addNetworkInterceptor(`it`)
    // The size is 50 * 1024 as an Int (51,200), multiplied by 1024L to give 52,428,800 bytes. The
    // directory is fixed, so every client built here shares the same cache files.
    builder.cache(Cache(File(p1.androidContext().applicationContext.cacheDir, "coyo_network"),
        50 * 1024 * 1024.toLong()))
    return builder.build()
  }
}
