/*
 * Builds a NotificationCanceller for Koin from the Context registered when Koin started, so
 * resolving it before an Android context was given to Koin fails instead of producing an instance.
 */
package app.di

import app.channel.ui.NotificationCanceller
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceDefinition : Lambda<NotificationCanceller>(2), Function2<Scope, ParametersHolder, NotificationCanceller> {

    override fun invoke(scope: Scope, params: ParametersHolder): NotificationCanceller = NotificationCanceller(scope.androidContext())

    companion object {
        val instance = ContextServiceDefinition()
    }
}
