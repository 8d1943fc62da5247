package app.di

import date.format.BaseDateDayRenderer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a BaseDateDayRenderer from the Android context's resources, so it
 * fails if no Android context was registered.
 */
class ResourcesDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder) = BaseDateDayRenderer(scope.androidContext().resources)

    companion object {
        val instance = ResourcesDefinition()
    }
}
