package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

/**
 * The DAO comes from the database instance in the graph, so it shares that database's lifetime.
 */
val MessageDaoDefinition: org.koin.core.definition.Definition<com.quaranix.messenger.android.io.persistence.MessageDao> = { get<CoyoMemoryDatabase>().messageDao() }
