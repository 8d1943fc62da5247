/*
 * Koin definition that hands out the bookmarkDao of the CoyoDatabase resolved from the scope, so
 * every BookmarkDao obtained here belongs to that database instance.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.BookmarkDao

class PrimaryDatabaseDefinition : Lambda<BookmarkDao>(2), Function2<Scope, ParametersHolder, BookmarkDao> {

    override fun invoke(scope: Scope, params: ParametersHolder): BookmarkDao = scope.get<CoyoDatabase>().bookmarkDao

    companion object {
        val instance = PrimaryDatabaseDefinition()
    }
}
