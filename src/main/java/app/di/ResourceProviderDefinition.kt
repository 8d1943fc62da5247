/*
 * Koin definition building a NotificationTextRenderer from the Resources of the Android context
 * registered with Koin; androidContext() throws if no context was set.
 */
package app.di

import app.messaging.NotificationTextRenderer
import org.koin.android.ext.koin.androidContext
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourceProviderDefinition : Lambda<NotificationTextRenderer>(2), Function2<Scope, ParametersHolder, NotificationTextRenderer> {
    override fun invoke(scope2: Scope, param: ParametersHolder): NotificationTextRenderer = NotificationTextRenderer(
        scope2.androidContext().getResources()
    )
}
