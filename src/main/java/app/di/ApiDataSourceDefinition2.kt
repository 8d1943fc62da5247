package app.di

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository.CommentableRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.jvm.internal.Lambda

object ApiDataSourceDefinition2 : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Takes the memory database itself rather than a DAO, with session and error handling from the
    // scope.
    return CommentableRepository(p1.c(CoyoApiInterface::class, null, null) as CoyoApiInterface,
        p1.c(SessionPreferences::class, null, null) as SessionPreferences,
        p1.c(CoyoMemoryDatabase::class, null, null) as CoyoMemoryDatabase,
        p1.c(ErrorStateHandler::class, null, null) as ErrorStateHandler)
  }
}
