package app.di

import app.channel.ui.NotificationCanceller
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Koin definition for NotificationCanceller; it needs an Android context to be registered in
     * Koin.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = NotificationCanceller(scope.androidContext())

    companion object {
        val instance = ContextServiceDefinition()
    }
}
