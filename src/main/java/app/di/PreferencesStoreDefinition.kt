/*
 * Koin definition that creates SyncMarkerStore, resolving its one dependency from the scope by the
 * constructor parameter's type.
 */
package app.di

import app.contactsync.SyncMarkerStore
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferencesStoreDefinition : Lambda<SyncMarkerStore>(2),Function2<Scope,ParametersHolder,SyncMarkerStore> {

    override fun invoke(scope: Scope, params: ParametersHolder): SyncMarkerStore = SyncMarkerStore(scope.get())

    companion object {
        val instance = PreferencesStoreDefinition()
    }
}
