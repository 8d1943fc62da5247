package app.di

import injection.BeanDefinition
import injection.Kind
import app.repository2.NotificationRepository
import registry.DefinitionRegistry
import app.repository.AppRepository

/**
 * Registers repository singletons; each definition keys on its class with a null qualifier, so a
 * second binding of the same class would collide.
 */
internal val dataModule = com.serjltt.moshi.adapters.c_2.e(false, false, { module ->
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, NotificationRepository::class, null, ApiRepositoryDefinition2, Kind.Single, emptyList(), module.makeOptions(false, false)))
    // Kind.Single means one shared AppRepository instance for every caller of this scope.
    DefinitionRegistry.addDefinition(module.definitions, BeanDefinition(module.scopeQualifier, AppRepository::class, null, NewsLikesRepositoryDefinition, Kind.Single, emptyList(), module.makeOptions(false, false)))
}, 3)
