package app.di

import app.repository2.NotificationRepository
import app.repository.AppsRepository
import org.koin.dsl.module

/**
 * Registers repository singletons; each definition keys on its class with a null qualifier, so a
 * second binding of the same class would collide.
 */
internal val dataModule = module {
    single<NotificationRepository>(definition = ApiRepositoryDefinition2)
    // A single means one shared AppsRepository instance for every caller.
    single<AppsRepository>(definition = NewsLikesRepositoryDefinition)
}
