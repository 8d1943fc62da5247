/*
 * Returns the Resources of the Android context Koin was started with, for definitions that read
 * strings such as header values.
 */
package app.di

import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ResourcesDefinition2 : Function2<Scope, ParametersHolder, Resources> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Resources {
        return p1.androidContext().resources
    }
}
