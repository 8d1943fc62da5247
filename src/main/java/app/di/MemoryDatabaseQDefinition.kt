/*
 * Exposes the in-memory database's timelineRepository as its own definition, typed by what that
 * property returns.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.database.dao.TimelineRepositoryBase

internal val MemoryDatabaseQDefinition =
    { scope: Scope, _: ParametersHolder -> scope.get<CoyoMemoryDatabase>().timelineRepository }
