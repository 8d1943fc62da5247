package app.ui2

import androidx.appcompat.widget.v_2
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import modules.ModuleDefinition
import cache.key.TypeKey
import registry.DefinitionRegistry

object AppModules {
    val appModule: ModuleDefinition =
        com.serjltt.moshi.adapters.c_2.e(false, false, { module: ModuleDefinition ->
            // scope for EnforceAppUpdateActivity with a single String definition
            val scopeKey = TypeKey(EnforceAppUpdateActivity::class)
            // The builder is created against module.definitions, so definitions it registers land
            // in this module.
            val scopeBuilder = v_2(scopeKey, module.definitions)
            val definition = EmptyScopeLambda
            val options = fk.d_2(false, false, false, 4)
            // The registered definition is tied to the scope qualifier rather than the root.
            val scopeQualifier = scopeBuilder.m as kk.a_2
            val secondaryTypes = emptyList<Nothing>()
            val kind = fk.c_2.Single
            // Single kind means one String instance per scope, produced by EmptyScopeLambda.
            val beanDefinition = fk.a_2(scopeQualifier, String::class, null, definition, kind, secondaryTypes, options, null, 128)
            DefinitionRegistry.addDefinition(scopeBuilder.n as HashSet<fk.a_2<*>>, beanDefinition)
            // The scope key is added only after its definition has been registered.
            module.scopes.add(scopeKey)
        }, 3)
}
