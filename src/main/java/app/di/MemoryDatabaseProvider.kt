/*
 * Hands Koin the TagDao exposed by whichever CoyoMemoryDatabase the scope resolves. AppModules2
 * binds this object as the TagDao singleton.
 */
package app.di

import app.persistence.dao.TagDao
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the [TagDao] of the [CoyoMemoryDatabase].
 */
internal object MemoryDatabaseProvider : Function2<Scope, ParametersHolder, TagDao> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TagDao {
    val it = scope.get<CoyoMemoryDatabase>()
    return it.tagDao
  }
}
