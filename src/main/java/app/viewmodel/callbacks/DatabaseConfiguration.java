/*
 * Holds the settings used to open and migrate a Room database: context, name, open-helper
 * callback, migrations, executors, target version and downgrade rules. Every field is final and
 * set once by the constructor. isMigrationRequired reads the downgrade flags and the
 * destructive-version set to decide its answer for a pair of versions.
 */
package app.viewmodel.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseConfiguration
{
    public final boolean allowDestructiveMigrationOnDowngrade;
    public final boolean allowDowngrade;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final Context context;
    /**
     * A version listed here makes isMigrationRequired return false when it is the starting
     * version. Null means no version is listed.
     */
    public final Set<Integer> destructiveMigrationVersions;
    public final String name;
    public final List<RoomDatabase.Callback> migrations;
    public final RoomDatabase.MigrationContainer migrationContainer;
    public final Executor queryExecutor;
    public final boolean requireMigration;
    public final List<Object> typeConverters;
    public final Executor transactionExecutor;
    public final int version;
    
    @SuppressLint({ "LambdaLast" })
    public DatabaseConfiguration(final Context context, final String name, final SupportSQLiteOpenHelper.Callback callback, final RoomDatabase.MigrationContainer migrationContainer, final List list, final boolean allowDestructiveMigrationOnDowngrade, final int version, final Executor queryExecutor, final Executor transactionExecutor, final boolean flag, final boolean allowDowngrade, final boolean requireMigration, final Set destructiveMigrationVersions, final String s, final File file, final Callable callable, List emptyList) {
        this.callback = callback;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.migrations = list;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.version = version;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.allowDowngrade = allowDowngrade;
        this.requireMigration = requireMigration;
        this.destructiveMigrationVersions = destructiveMigrationVersions;
        // A null converter list is replaced by an immutable empty list, so typeConverters is never
        // null after construction.
        if (emptyList == null) {
            emptyList = (List)Collections.emptyList();
        }
        this.typeConverters = emptyList;
    }
    
    /**
     * Example: fromVersion 5 and toVersion 3 with requireMigration set returns false at once. With
     * allowDowngrade set and 5 absent from destructiveMigrationVersions, the result is true. Every
     * other path returns false. Upgrades skip the first check and follow the same allowDowngrade
     * rule.
     */
    public boolean isMigrationRequired(final int fromVersion, final int toVersion) {
        final boolean downgrade = fromVersion > toVersion;
        if (downgrade && this.requireMigration) {
            return false;
        }
        if (this.allowDowngrade) {
            // A null set counts as listing no versions, so in that case the allowDowngrade flag
            // alone decides.
            if (this.destructiveMigrationVersions == null || !this.destructiveMigrationVersions.contains(fromVersion)) {
                return true;
            }
        }
        return false;
    }
}
