/*
 * Provides the ShortcutDao by reading the shortcutDao property of the CoyoMemoryDatabase resolved
 * from the scope, not from CoyoDatabase.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.ShortcutDao

object MemoryDatabaseDaoOneDefinition : Function2<Scope, ParametersHolder, ShortcutDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShortcutDao {
        return scope.get<CoyoMemoryDatabase>().shortcutDao
        } }
