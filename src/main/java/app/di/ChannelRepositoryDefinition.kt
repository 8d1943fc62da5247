/*
 * Builds LinkPreviewInteractor from two dependencies that Koin resolves by type.
 */
package app.di

val ChannelRepositoryDefinition: org.koin.core.definition.Definition<app.repository.LinkPreviewInteractor> = { app.repository.LinkPreviewInteractor(get(), get()) }
