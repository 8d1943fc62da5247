package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

/**
 * Uses the same database instance as the message and cache DAOs.
 */
val StoreDaoDefinition: org.koin.core.definition.Definition<com.quaranix.messenger.android.io.persistence.StoreDao> = { get<CoyoMemoryDatabase>().storeDao() }
