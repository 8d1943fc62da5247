/*
 * Builds TokenRefresher from two dependencies that Koin resolves by type.
 */
package app.di

val OnboardServiceDefinition2: org.koin.core.definition.Definition<com.quaranix.messenger.android.io.network.TokenRefresher> = { com.quaranix.messenger.android.io.network.TokenRefresher(get(), get()) }
