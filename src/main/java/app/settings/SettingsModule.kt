/*
 * Koin wiring for the settings screens. SettingsModule registers the view model factory and the
 * LanguageActivity-scoped layout manager and adapter. settingsModule applies it, then adds
 * SettingsViewModel and a loading dialog scoped to SettingsActivity.
 */
package app.settings

import org.koin.androidx.viewmodel.dsl.viewModel
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import org.koin.core.module.Module as ModuleDefinition
import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.lang.ref.WeakReference

internal val SettingsModule: ModuleDefinition.() -> Unit = {
    viewModel(definition = SettingsViewModelFactory)

    scope<LanguageActivity> {
        // Scoped, so each LanguageActivity scope gets one instance that is reused until that scope
        // closes.
        scoped(definition = LayoutManagerFactory)
        scoped(definition = LanguageAdapterFactory)
    }
}

val settingsModule = module {
    // The language screen's definitions are part of this module too.
    SettingsModule()

    // Constructor arguments are resolved by type, except the third and fifth, which take the
    // MainScheduler and ApiDispatcher qualified instances.
    viewModel { SettingsViewModel(get(), get(), get(named("MainScheduler")), get(), get(named("ApiDispatcher")),get()) }

    scope(named<SettingsActivity>()) {
        // Needs a Fragment that can be resolved in this scope, and requireActivity throws if that
        // fragment is not attached.
        scoped { CoyoLoadingDialog(get<Fragment>().requireActivity(), WeakReference(get<Fragment>().requireActivity())) }
    }
}
