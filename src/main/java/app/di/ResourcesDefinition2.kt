package app.di

import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

class ResourcesDefinition2 : Function2<Scope, jk.a_2, Resources> {
    override fun invoke(p1: Scope, p2: jk.a_2): Resources {
        // Taken from the application context, so these resources do not follow activity-level
        // configuration.
        return p1.androidContext().resources
    }
}
