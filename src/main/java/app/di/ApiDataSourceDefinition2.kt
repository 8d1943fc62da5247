/*
 * Builds a CommentableRepository for Koin from four scope dependencies: the API interface, session
 * preferences, the in-memory database and the error state handler.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository.CommentableRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiDataSourceDefinition2 : Lambda<CommentableRepository>(2), Function2<Scope, ParametersHolder, CommentableRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): CommentableRepository {
    // Arguments are passed positionally in constructor order. Any of the four types missing from
    // the scope makes Koin throw at resolution time, so nothing is half-built.
    return CommentableRepository(p1.get<CoyoApiInterface>() as CoyoApiInterface,
        p1.get<SessionPreferences>() as SessionPreferences,
        p1.get<CoyoMemoryDatabase>() as CoyoMemoryDatabase,
        p1.get<ErrorStateHandler>() as ErrorStateHandler)
  }
}
