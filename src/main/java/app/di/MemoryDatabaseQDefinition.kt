package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes the memory database's getRDao result.
 */
private val MemoryDatabaseQDefinition =
    { scope: Scope, _: ParametersHolder -> scope.c<CoyoMemoryDatabase>(CoyoMemoryDatabase::class, null, null).getRDao() }
