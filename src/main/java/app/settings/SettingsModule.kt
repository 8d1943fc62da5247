package app.settings

import org.koin.androidx.viewmodel.dsl.viewModel
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import org.koin.core.module.Module as ModuleDefinition

/**
 * The view model factory is shared, while layout manager and adapter live per LanguageActivity
 * scope.
 */
internal val SettingsModule: ModuleDefinition.() -> Unit = {
    viewModel(definition = SettingsViewModelFactory)

    scope<LanguageActivity> {
        scoped(definition = LayoutManagerFactory)
        scoped(definition = LanguageAdapterFactory)
    }
}
