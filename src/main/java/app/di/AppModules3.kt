package app.di

import app.sync.ChannelSyncer
import app.sync.ContactsSyncer
import app.sync.MessagesSyncerFactory
import app.sync.ModelSyncer
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules3 {
    /**
     * Module built from SyncerDefinitions.
     */
    val module: Module = module(moduleDeclaration = SyncerDefinitions)

    /**
     * Registers the five syncers as singletons in this module, each with no qualifier and no
     * secondary types.
     */
    object SyncerDefinitions : Lambda<Unit>(1), Function1<Module, Unit> {
        override fun invoke(moduleDefinition: Module) {
            // All five are singles, so each syncer is created once, not per resolution.
            // Registering a second definition for the same type and qualifier would collide with
            // this one in the registry.
            moduleDefinition.single<ModelSyncer>(definition = ::SyncManagerDefinition)

            moduleDefinition.single<ChannelSyncer>(definition = ::SyncRepositoryDefinition3)

            moduleDefinition.single<MessagesSyncerFactory>(definition = SyncerServiceFactory)

            moduleDefinition.single<ContactsSyncer>(definition = MessageSyncerFactory)

            moduleDefinition.single<ZippedContactsSyncer>(definition = NetworkClientFactory)

            // Registration happens only as side effects on moduleDefinition.
        }
    }
}
