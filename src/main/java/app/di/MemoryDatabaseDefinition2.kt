package app.di

import androidx.room.Room
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class MemoryDatabaseDefinition2 : Function2<Scope, jk.a_2, CoyoMemoryDatabase> {
    override fun invoke(p1: Scope, p2: jk.a_2): CoyoMemoryDatabase {
        // In-memory database, so its contents are lost when the process ends; destructive
        // migration only recreates the tables.
        return Room.inMemoryDatabaseBuilder(p1.androidContext(), CoyoMemoryDatabase::class.java)
            .setQueryExecutor(p1.get(named("DbExecutor")))
            .fallbackToDestructiveMigration()
            .build()
    }
}
