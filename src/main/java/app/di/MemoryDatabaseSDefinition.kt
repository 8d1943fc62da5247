/*
 * Exposes the in-memory database's attachmentCountDao as its own definition, typed by what that
 * property returns.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.AttachmentCountDao

internal val MemoryDatabaseSDefinition = { scope: Scope, _: ParametersHolder ->
    scope.get<CoyoMemoryDatabase>().attachmentCountDao
}
