/*
 * Supplies the coroutine dispatcher that runs work on the Android main thread.
 */
package app.di

import kotlinx.coroutines.Dispatchers

val MainDispatcherDefinition: org.koin.core.definition.Definition<kotlinx.coroutines.CoroutineDispatcher> = { Dispatchers.Main }
