/*
 * Creates a StringProvider around the Android context registered with Koin; androidContext()
 * throws if Koin was started without one, and passed parameters are ignored.
 */
package app.di

import app.resources.StringProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ContextWrapperDefinition: Function2<Scope, ParametersHolder, StringProvider> {
    override fun invoke(p1: Scope,
                        p2: ParametersHolder): StringProvider {
        return StringProvider(p1.androidContext())
    }
}
