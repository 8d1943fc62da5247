/*
 * Builds a Koin module with a scope keyed by the EnforceAppUpdateActivity class; within each such
 * scope, one String is created by EmptyScopeLambda and reused for that scope's lifetime.
 */
package app.ui2

import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import org.koin.core.module.Module as ModuleDefinition
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

object AppModules {
    val appModule: ModuleDefinition =
        module { 
            // scope for EnforceAppUpdateActivity with a single String definition
            val scopeKey = TypeQualifier(EnforceAppUpdateActivity::class)
            scope(scopeKey) {
                scoped<String>(definition = EmptyScopeLambda)
            }
        }
}
