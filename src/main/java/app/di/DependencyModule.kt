package app.di

import androidx.fragment.app.FragmentManager
import app.settings.AppLockTimeOutDelegate
import app.feature.password.AttachmentIntents
import com.quaranix.messenger.android.feature.AppNavigator
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.navigation2.UrlNavigator
import registry.DefinitionRegistry

/**
 * Registers navigation and activity-related bindings.
 */
internal val networkModule = com.serjltt.moshi.adapters.c_2.e(false, false, { module ->
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, AttachmentIntents::class, null, ServiceFactoryDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false)))
    // Kind.Factory builds a fresh AppNavigator on every request instead of sharing one.
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, AppNavigator::class, null, CacheDirectoryFeatureDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false)))
    // UrlNavigator is a factory too, so state held in one instance is never shared with other
    // callers.
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, UrlNavigator::class, null, ActivityFeatureDefinition, Kind.Factory, emptyList(), module.makeOptions(false, false)))
    // Kind.Singleton caches the first FragmentManager, so later requests reuse the instance built from the first
    // activity parameter.
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, FragmentManager::class, null, ActivityProviderDefinition, Kind.Singleton, emptyList(), module.makeOptions(false, false)))
    // One AppLockTimeOutDelegate is shared across the scope.
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, AppLockTimeOutDelegate::class, null, MainRepositoryDefinition, Kind.Singleton, emptyList(), module.makeOptions(false, false)))
}, 3)
