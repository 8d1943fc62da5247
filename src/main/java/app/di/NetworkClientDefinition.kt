package app.di

import app.network.RequestUrlInterceptor
import app.network.interceptor.LateInterceptor
import app.network.interceptor.LeadingInterceptor
import app.network.interceptor.MiddleInterceptor
import app.network.interceptor.SecondaryInterceptor
import app.network.interceptor.TrailingInterceptor
import java.io.File
import kotlin.jvm.internal.Lambda

class NetworkClientDefinition(flags: Long) : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    val builder = hi.c0_2.a_2()
    var `it` = p1.c(LeadingInterceptor::class, null, null) as hi.y_2
    // each step adds the previous interceptor to the builder and resolves the next one
    `it` = InterceptorChain.addAndGet(builder, `it`, SecondaryInterceptor::class.java, p1, null, null) as hi.y_2
    `it` = InterceptorChain.addAndGet(builder, `it`, MiddleInterceptor::class.java, p1, null, null) as hi.y_2
    `it` = InterceptorChain.addAndGet(builder, `it`, LateInterceptor::class.java, p1, null, null) as hi.y_2
    `it` = InterceptorChain.addAndGet(builder, `it`, TrailingInterceptor::class.java, p1, null, null) as hi.y_2
    `it` = InterceptorChain.addAndGet(builder, `it`, RequestUrlInterceptor::class.java, p1, null, null) as hi.y_2
    // The last interceptor is resolved but not yet added, so it is added here.
    builder.d.add(`it`)
    // Cache of 50 * 1024 * 1024 = 52,428,800 bytes in the "coyo_network" folder under the app
    // cache directory.
    builder.k = hi.d_2(File(d.e_2.b(
        p1).applicationContext.cacheDir, "coyo_network"),
        50 * 1024 * 1024.toLong())
    return hi.c0_2(builder)
  }
}
