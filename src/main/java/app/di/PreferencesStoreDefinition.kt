package app.di

import app.contactsync.SyncMarkerStore
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferencesStoreDefinition : Lambda<Any>(2),Function2<Scope,ParametersHolder,Any> {

    /**
     * Koin definition for SyncMarkerStore; its single dependency is resolved by type from the
     * calling scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = SyncMarkerStore(scope.get())

    companion object {
        val instance = PreferencesStoreDefinition()
    }
}
