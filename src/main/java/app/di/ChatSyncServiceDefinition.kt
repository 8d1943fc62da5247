/*
 * Builds TimelineInteractor from five dependencies, each resolved by type.
 */
package app.di

val ChatSyncServiceDefinition: org.koin.core.definition.Definition<app.repository.TimelineInteractor> = { app.repository.TimelineInteractor(get(), get(), get(), get(), get()) }
