/*
 * Returns the FolderDao of whichever CoyoMemoryDatabase the scope resolves, so its data lives only
 * in memory.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.FolderDao

class MemoryDatabaseTableProviderDefinition : Function2<Scope, ParametersHolder, FolderDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FolderDao {
        return p1.get<CoyoMemoryDatabase>().folderDao
    }
}
