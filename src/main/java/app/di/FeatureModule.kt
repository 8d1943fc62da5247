package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.repository2.NotificationRepository
import registry.DefinitionRegistry
import app.repository.AppsRepository

/**
 * Registers repository singletons; each definition keys on its class with a null qualifier, so a
 * second binding of the same class would collide.
 */
internal val dataModule = com.serjltt.moshi.adapters.c_2.e(false, false, { module ->
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, NotificationRepository::class, null, ApiRepositoryDefinition2, Kind.Singleton, emptyList(), module.makeOptions(false, false)))
    // Kind.Singleton means one shared AppsRepository instance for every caller of this scope.
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, AppsRepository::class, null, NewsLikesRepositoryDefinition, Kind.Singleton, emptyList(), module.makeOptions(false, false)))
}, 3)
