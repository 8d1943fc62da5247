package app.persistence.util;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Looks up a cursor's column index by name, -1 when the query does not select it. */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }
}
