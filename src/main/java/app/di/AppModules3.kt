package app.di

import app.sync.ChannelSyncer
import app.sync.ContactsSyncer
import app.sync.MessagesSyncerFactory
import app.sync.ModelSyncer
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import com.serjltt.moshi.adapters.c_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import registry.DefinitionRegistry

object AppModules3 {
    /**
     * Module built from SyncerDefinitions; the two false flags and the 3 are passed straight to
     * c_2.e.
     */
    val module: Module = c_2.e(false, false, SyncerDefinitions, 3)

    /**
     * Registers the five syncers as singletons in this module's scope, each with no qualifier and
     * no secondary types.
     */
    object SyncerDefinitions : Lambda<Any?>(1), Function1<Module, Any?> {
        override fun invoke(moduleDefinition: Module): Any? {
            // All five share Kind.Singleton, so each syncer is created once per scope, not per
            // resolution.
            val kind = Kind.Singleton

            // Each definition gets its own options object from makeOptions(false, false), so no
            // two definitions share options.
            val modelSyncerOptions = moduleDefinition.makeOptions(false, false)
            val modelSyncerDefinition = BeanDefinition(
                moduleDefinition.scopeQualifier, ModelSyncer::class, null, ModelSyncerDefinition, kind, emptyList(), modelSyncerOptions
            )
            // Registering a second definition for the same type and qualifier would collide with
            // this one in the registry.
            DefinitionRegistry.addDefinition(moduleDefinition.definitions, modelSyncerDefinition)

            val channelSyncerOptions = moduleDefinition.makeOptions(false, false)
            val channelSyncerDefinition = BeanDefinition(
                moduleDefinition.scopeQualifier, ChannelSyncer::class, null, ChannelSyncerDefinition, kind, emptyList(), channelSyncerOptions
            )
            DefinitionRegistry.addDefinition(moduleDefinition.definitions, channelSyncerDefinition)

            val messagesSyncerFactoryOptions = moduleDefinition.makeOptions(false, false)
            val messagesSyncerFactoryDefinition = BeanDefinition(
                moduleDefinition.scopeQualifier, MessagesSyncerFactory::class, null, MessagesSyncerFactoryDefinition, kind, emptyList(), messagesSyncerFactoryOptions
            )
            DefinitionRegistry.addDefinition(moduleDefinition.definitions, messagesSyncerFactoryDefinition)

            val contactsSyncerOptions = moduleDefinition.makeOptions(false, false)
            val contactsSyncerDefinition = BeanDefinition(
                moduleDefinition.scopeQualifier, ContactsSyncer::class, null, ContactsSyncerDefinition, kind, emptyList(), contactsSyncerOptions
            )
            DefinitionRegistry.addDefinition(moduleDefinition.definitions, contactsSyncerDefinition)

            val zippedContactsSyncerOptions = moduleDefinition.makeOptions(false, false)
            val zippedContactsSyncerDefinition = BeanDefinition(
                moduleDefinition.scopeQualifier, ZippedContactsSyncer::class, null, ZippedContactsSyncerDefinition, kind, emptyList(), zippedContactsSyncerOptions
            )
            DefinitionRegistry.addDefinition(moduleDefinition.definitions, zippedContactsSyncerDefinition)

            // The module lambda returns Unit; registration happens only as side effects on
            // moduleDefinition.definitions.
            return Unit
        }
    }
}
