/*
 * Builds a BaseDateDayRenderer for Koin from the Resources of the Context registered with Koin;
 * the renderer receives only those Resources, never the Context itself.
 */
package app.di

import date.format.BaseDateDayRenderer
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResourcesDefinition : Lambda<BaseDateDayRenderer>(2), Function2<Scope, ParametersHolder, BaseDateDayRenderer> {

    override fun invoke(scope: Scope, params: ParametersHolder): BaseDateDayRenderer = BaseDateDayRenderer(scope.androidContext().resources)

    companion object {
        val instance = ResourcesDefinition()
    }
}
