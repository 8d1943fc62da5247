/*
 * Holds small stateless callbacks: a cursor reader that returns the first column of the next row
 * as a Long, a failure listener that ignores the exception, and a predicate that rejects the
 * default Channel instance.
 */
package app.router;

import android.database.Cursor;
import app.model.Channel;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.functions.Predicate;

public final class CursorMapper implements Predicate<Channel>, OnFailureListener {
    public static final CursorMapper LONG_MAPPER = new CursorMapper(0);
    public static final CursorMapper NOT_EMPTY_FILTER = new CursorMapper(1);

    public final Long apply(Cursor cursor) {
        // The cursor is advanced before it is read, so a fresh cursor yields its first row; an
        // empty result gives null.
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final boolean test(Channel channel) {
        Intrinsics.checkNotNullParameter(channel, "it");
        return !Intrinsics.areEqual(channel, Channel.CREATOR.getDefaultInstance());
    }

    public CursorMapper(int i) {
    }
}
