/*
 * Builds CrashReportingInterceptor from a single dependency that Koin resolves by type.
 */
package app.di

val ConnectivityDefinition: org.koin.core.definition.Definition<app.network.interceptors.CrashReportingInterceptor> = { app.network.interceptors.CrashReportingInterceptor(get()) }
