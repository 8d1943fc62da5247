package app.router

import androidx.appcompat.widget.v_2
import cache.key.Key
import cache.key.TypeKey
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import injection.DefinitionKind
import injection.DefinitionOptions
import injection.ProviderDefinition
import kotlin.jvm.functions.Function1
import module.ModuleDefinition
import registry.DefinitionRegistry

internal class RouterModuleDefinition : Function1<ModuleDefinition, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: ModuleDefinition) {
        // Both factories are scoped to MainActivity
        val cacheKey = TypeKey(MainActivity::class)
        // Both definitions below share this scope's key and definition set, so they resolve only
        // inside a MainActivity scope.
        val scopeBuilder = v_2(cacheKey, module.definitions)

        // Factory kind: each lookup creates a new instance, so the payload is re-read from the
        // current intent every time.
        val kind = DefinitionKind.Factory
        val routerDefinition = ProviderDefinition(
            scopeBuilder.m as Key,
            MainRouter::class,
            null,
            MainRouterFactory.instance,
            kind,
            emptyList(),
            DefinitionOptions(false, false)
        )
        // Registration goes through the scope's definition set; a second definition for the same
        // type and key follows the registry's duplicate rules.
        DefinitionRegistry.addDefinition(scopeBuilder.n as HashSet<ProviderDefinition<*>>, routerDefinition)

        val payloadDefinition = ProviderDefinition(
            scopeBuilder.m as Key,
            FirebasePayload::class,
            null,
            PayloadFactory.instance,
            kind,
            emptyList(),
            DefinitionOptions(false, false)
        )
        DefinitionRegistry.addDefinition(scopeBuilder.n as HashSet<ProviderDefinition<*>>, payloadDefinition)

        // The scope key is recorded on the module so the scope can be declared when the module
        // loads.
        module.cacheKeys.add(cacheKey)
    }

    companion object {
        val instance = RouterModuleDefinition()
    }


}
