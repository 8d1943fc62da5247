package app.di

import app.messaging.NotificationTextRenderer
import appcontext.androidContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

object ResourceProviderDefinition : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    /**
     * Only the Resources of the Android context are passed, not the context itself.
     */
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = NotificationTextRenderer(
        scope2.androidContext().getResources()
    )
}
