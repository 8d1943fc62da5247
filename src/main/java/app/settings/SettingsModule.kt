package app.settings

import app.analytics.QualifierFactory
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import modules.ModuleDefinition

/**
 * The view model factory is shared, while layout manager and adapter live per LanguageActivity
 * scope.
 */
internal val SettingsModule: ModuleDefinition.() -> Unit = {
    QualifierFactory.markAsViewModel(factory(definition = SettingsViewModelFactory))

    scope<LanguageActivity> {
        scoped(definition = LayoutManagerFactory)
        scoped(definition = LanguageAdapterFactory)
    }
}
