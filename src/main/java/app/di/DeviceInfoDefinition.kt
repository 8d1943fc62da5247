/*
 * Builds OfflineCacheInterceptor from the Android context, which must be registered with Koin at
 * startup.
 */
package app.di

import app.network.interceptors.OfflineCacheInterceptor
import org.koin.android.ext.koin.androidContext

val DeviceInfoDefinition: org.koin.core.definition.Definition<OfflineCacheInterceptor> = { OfflineCacheInterceptor(androidContext()) }
