/*
 * Definition function that returns a new ClientInterceptor on each call, typed as Any?; neither
 * argument is read.
 */
package app.di

import app.network.interceptors.ClientInterceptor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

object ModelDefinition : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = ClientInterceptor()
}
