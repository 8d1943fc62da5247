package app.di

import androidx.fragment.app.FragmentManager
import app.settings.AppLockTimeOutDelegate
import app.feature.password.AttachmentIntents
import com.quaranix.messenger.android.feature.AppNavigator
import app.navigation2.UrlNavigator
import org.koin.dsl.module

/**
 * Registers navigation and activity-related bindings.
 */
internal val networkModule = module {
    factory<AttachmentIntents>(definition = ServiceFactoryDefinition.instance)
    // A factory builds a fresh AppNavigator on every request instead of sharing one.
    factory<AppNavigator>(definition = CacheDirectoryFeatureDefinition)
    // UrlNavigator is a factory too, so state held in one instance is never shared with other
    // callers.
    factory<UrlNavigator>(definition = ActivityFeatureDefinition)
    // A factory builds the FragmentManager on every request from the activity parameter passed in.
    factory<FragmentManager>(definition = ActivityProviderDefinition)
    // One AppLockTimeOutDelegate is shared across the scope.
    single<AppLockTimeOutDelegate>(definition = MainRepositoryDefinition)
}
