package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes the memory database's getTSecondDao result.
 */
private val MemoryDatabaseGDefinition =
    { scope: Scope, _: ParametersHolder -> scope.c<CoyoMemoryDatabase>(CoyoMemoryDatabase::class, null, null).getTSecondDao() }
