/*
 * Builds ServiceLifecycleObserver from seven dependencies; only the second uses a qualifier, named
 * MainScheduler.
 */
package app.di

import app.core.ServiceLifecycleObserver
import org.koin.core.qualifier.named

val MessengerServiceDefinition: org.koin.core.definition.Definition<app.core.ServiceLifecycleObserver> = { ServiceLifecycleObserver(get(), get(named("MainScheduler")), get(), get(), get(), get(), get()) }
