/*
 * Supplies PrefsDependencies, built from two dependencies that Koin resolves by type.
 */
package app.di

import app.repository2.PrefsDependencies

val ApiRepositoryDefinition3: org.koin.core.definition.Definition<PrefsDependencies> = { PrefsDependencies(get(), get()) }
