package app.di

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository.CommentableRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiDataSourceDefinition2 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // Takes the memory database itself rather than a DAO, with session and error handling from the
    // scope.
    return CommentableRepository(p1.get(CoyoApiInterface::class, null, null) as CoyoApiInterface,
        p1.get(SessionPreferences::class, null, null) as SessionPreferences,
        p1.get(CoyoMemoryDatabase::class, null, null) as CoyoMemoryDatabase,
        p1.get(ErrorStateHandler::class, null, null) as ErrorStateHandler)
  }
}
