package app.observer

import com.quaranix.messenger.android.feature.apps.OtherAppsActivity
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * Registers the OtherAppsActivity scope, with no definitions of its own, so its scope can be found.
 */
val appModule = module {
    val typeKey = TypeQualifier(OtherAppsActivity::class)
    // Scope keyed by OtherAppsActivity.
    scope(typeKey) { }
}
