package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

/**
 * Shares the database instance from the graph, like the other DAO definitions.
 */
val CacheDaoDefinition: org.koin.core.definition.Definition<com.quaranix.messenger.android.io.persistence.CacheDao> = { get<CoyoMemoryDatabase>().cacheDao() }
