package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.CookieInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.SessionAuthInterceptor
import org.koin.core.qualifier.named

/**
 * Starts from the "BaseHttpClient" instance and adds interceptors in this order: headers, cookies,
 * session auth, then error responses; reordering changes which interceptor sees the others'
 * changes.
 */
val HttpClientDefinition: org.koin.core.definition.Definition<hi.c0_2> = {
    val client = get<hi.c0_2>(named("BaseHttpClient"))
    val builder = client.b()
    builder.a(get<app.network.interceptors.ClientHeadersInterceptor>())
    builder.a(get<app.network.interceptors.CookieInterceptor>())
    builder.a(get<app.network.interceptors.SessionAuthInterceptor>())
    builder.a(get<app.network.interceptors.ErrorResponseInterceptor>())
    hi.c0_2(builder)
}
