package app.di

import app.chat.storage.SessionPreferences
import app.network.interceptors.CookieInterceptor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

object ServiceDefinition2 : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    /**
     * The cookie interceptor reads its state from the SessionPreferences in the scope.
     */
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = CookieInterceptor(scope2.resolve(SessionPreferences::class, null, null))
}
