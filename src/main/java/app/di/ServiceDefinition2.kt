/*
 * Koin definition that creates a CookieInterceptor, handing it the SessionPreferences instance the
 * scope resolves; the parameters are ignored.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.network.interceptors.CookieInterceptor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinition2 : Lambda<CookieInterceptor>(2), Function2<Scope, ParametersHolder, CookieInterceptor> {
    override fun invoke(scope2: Scope, param: ParametersHolder): CookieInterceptor = CookieInterceptor(scope2.get<SessionPreferences>())
}
