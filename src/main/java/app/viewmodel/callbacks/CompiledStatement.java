/*
 * Holds a Room query callback as a public field on a SupportDatabase type.
 */
package app.viewmodel.callbacks;

import sqlite.SupportDatabase;

public final class CompiledStatement implements SupportDatabase
{
    public RoomDatabase.QueryCallback queryCallback;
}
