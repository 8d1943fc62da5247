/*
 * Exposes the SupportSQLiteOpenHelper that an implementing wrapper forwards to.
 */
package app.viewmodel.callbacks;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperProvider
{
    SupportSQLiteOpenHelper getDelegate();
}
