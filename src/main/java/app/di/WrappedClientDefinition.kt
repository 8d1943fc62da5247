/*
 * Koin definition that builds an ErrorStateHandler around an ErrorMessageHandler made from the
 * Context registered with Koin; each call creates a fresh ErrorMessageHandler rather than
 * resolving one from the scope.
 */
package app.di

import app.errors2.ErrorMessageHandler
import app.errors2.ErrorStateHandler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WrappedClientDefinition : Lambda<ErrorStateHandler>(2), Function2<Scope, ParametersHolder, ErrorStateHandler> {

    override fun invoke(scope: Scope, params: ParametersHolder): ErrorStateHandler = ErrorStateHandler(ErrorMessageHandler(scope.androidContext()))

    companion object {
        val instance = WrappedClientDefinition()
    }
}
