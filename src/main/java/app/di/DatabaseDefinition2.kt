/*
 * Opens the file-backed Room database "coyo.db" for Koin, combining explicit schema migrations
 * with destructive fallbacks for old and downgraded versions. Queries and transactions run on
 * executors resolved from the scope under named qualifiers, so those bindings must exist before
 * this definition is resolved.
 */
package app.di

import androidx.room.Room
import app.chat.storage.AttachmentColumnsMigration
import app.chat.storage.ChatMigrationFrom14
import app.chat.storage.ColleaguesMigration
import app.chat.storage.InteractionsMigration
import app.chat.storage.MediaColumnsMigration
import app.chat.storage.TimeTrackingMigration
import app.chat.storage.UnreadCountIndexMigration
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class DatabaseDefinition2 : Function2<Scope, ParametersHolder, CoyoDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CoyoDatabase {
        // Room chooses the migration path from each migration's start and end versions, not from
        // the order of the addMigrations list. Opening a database at any version from 1 through 13
        // (the array built from 1..13) drops and recreates the tables, as does any downgrade, so
        // local data is lost in those cases. Each ChatMigrationFrom14 also takes a dependency
        // resolved from the scope.
        return Room.databaseBuilder(p1.androidContext(), CoyoDatabase::class.java, "coyo.db")
            .setQueryExecutor(p1.get(named("DbExecutor")))
            .fallbackToDestructiveMigrationFrom(*((1..13).toList().toIntArray()))
            .fallbackToDestructiveMigrationOnDowngrade()
            .addMigrations(
                ChatMigrationFrom14(p1.get(), 0),
                MediaColumnsMigration(0),
                ChatMigrationFrom14(p1.get(), 1),
                ChatMigrationFrom14(p1.get(), 2),
                ChatMigrationFrom14(p1.get(), 3),
                UnreadCountIndexMigration(0),
                ChatMigrationFrom14(p1.get(), 4),
                InteractionsMigration(0),
                ChatMigrationFrom14(p1.get(), 5),
                TimeTrackingMigration(0),
                AttachmentColumnsMigration(0),
                ColleaguesMigration(0),
                MediaColumnsMigration(1),
                UnreadCountIndexMigration(1),
                InteractionsMigration(1),
                TimeTrackingMigration(1),
                AttachmentColumnsMigration(1),
                ColleaguesMigration(1),
                MediaColumnsMigration(2)
            )
            .setQueryExecutor(p1.get(named("DbQueriesExecutor")))
            .setTransactionExecutor(p1.get(named("DbTransactionsExecutor")))
            .build()
    }

}
