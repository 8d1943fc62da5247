/*
 * Builds ImageUrlFormatter from two dependencies that Koin resolves by type.
 */
package app.di

val ContextServiceDefinition2: org.koin.core.definition.Definition<app.core.ImageUrlFormatter> = { app.core.ImageUrlFormatter(get(), get()) }
