package app.di

import app.context.AppContextWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Wraps the Android application context that Koin was started with for injection.
 */
class ContextWrapperDefinition: Function2<Scope, jk.a_2, AppContextWrapper> {
    override fun invoke(p1: Scope,
                        p2: jk.a_2): AppContextWrapper {
        return AppContextWrapper(p1.androidContext())
    }
}
