package app.router;

import android.database.Cursor;
import android.util.JsonReader;

import app.model.Channel2;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import app.event.h_2;

import vd.g_2;

import y7.n_2;

/**
 * One instance serves as several callback types. The constructor argument is ignored, so both
 * constants behave identically.
 */
public final class CursorMapper implements g_2, h_2, n_2.b_2, za.a_2.a_3 {
    public static final CursorMapper LONG_MAPPER = new CursorMapper(0);
    public static final CursorMapper NOT_EMPTY_FILTER = new CursorMapper(1);

    @Override
    public final Object d(Object obj) {
        Cursor cursor = (Cursor) obj;
        q7.b_2 encoding = n_2.p;
        // The cursor is advanced once. An empty cursor maps to null, otherwise the first column of
        // the row is read as a Long.
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final void c(Exception e) {
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        return za.a_2.d(jsonReader);
    }

    @Override
    public final boolean e(Object obj) {
        Channel2 channel = (Channel2) obj;
        Intrinsics.checkNotNullParameter(channel, "it");
        // Every channel except the empty placeholder channel passes this filter.
        return !Intrinsics.areEqual(channel, Channel2.CREATOR.empty());
    }

    public CursorMapper(int i) {
    }
}
