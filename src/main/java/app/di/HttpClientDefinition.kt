/*
 * Derives the app's OkHttpClient from the client named BaseHttpClient by adding four application
 * interceptors in a fixed order.
 */
package app.di

import app.network.interceptors.ClientHeadersInterceptor
import app.network.interceptors.CookieInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.SessionAuthInterceptor
import org.koin.core.qualifier.named
import okhttp3.OkHttpClient

val HttpClientDefinition: org.koin.core.definition.Definition<OkHttpClient> = {
    val client = get<OkHttpClient>(named("BaseHttpClient"))
    val builder = client.newBuilder()
    builder.addInterceptor(get<app.network.interceptors.ClientHeadersInterceptor>())
    builder.addInterceptor(get<app.network.interceptors.CookieInterceptor>())
    builder.addInterceptor(get<app.network.interceptors.SessionAuthInterceptor>())
    builder.addInterceptor(get<app.network.interceptors.ErrorResponseInterceptor>())
    builder.build()
}
