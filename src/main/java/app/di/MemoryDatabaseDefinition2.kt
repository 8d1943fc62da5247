/*
 * Builds an in-memory Room CoyoMemoryDatabase whose contents exist only while it is open. Its
 * queries run on the "DbExecutor" executor, and schema changes are handled by recreating the
 * database rather than migrating it.
 */
package app.di

import androidx.room.Room
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class MemoryDatabaseDefinition2 : Function2<Scope, ParametersHolder, CoyoMemoryDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CoyoMemoryDatabase {
        return Room.inMemoryDatabaseBuilder(p1.androidContext(), CoyoMemoryDatabase::class.java)
            .setQueryExecutor(p1.get(named("DbExecutor")))
            .fallbackToDestructiveMigration()
            .build()
    }
}
