package app.di;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecordConverter implements vi.a_2.b_2, vd.e_2, y7.n_2.b_2, za.a_2.a_3, q7.e_2 {

    public static final RecordConverter RESPONSE_PICKER = new RecordConverter(0);

    public static final RecordConverter MESSAGE_LOGGER = new RecordConverter(1);

    public static final RecordConverter CONTEXT_LOADER = new RecordConverter(2);

    public static final RecordConverter JSON_PARSER = new RecordConverter(3);

    /**
     * No shared instance has type 4.
     */
    public static final RecordConverter REQUEST_ENCODER = new RecordConverter(5);

    // Selects which of the wrapped callbacks this instance stands for.
    public final int type;

    public RecordConverter(int i) {
        this.type = i;
    }

    // Keeps the last of the three values.
    @Override
    public Object a(Object obj, Object obj2, Object obj3) {
        retrofit2.p_2 first = (retrofit2.p_2) obj;
        retrofit2.p_2 second = (retrofit2.p_2) obj2;
        retrofit2.p_2 c = (retrofit2.p_2) obj3;
        // All three arguments must be non-null even though only the last is returned.
        Intrinsics.checkNotNullParameter(first, "$noName_0");
        Intrinsics.checkNotNullParameter(second, "$noName_1");
        Intrinsics.checkNotNullParameter(c, "c");
        return c;
    }

    /**
     * Type 3 reads with za.a_2.b; every other type uses za.a_2.a.
     */
    @Override
    public Object b(JsonReader jsonReader) {
        switch (this.type) {
            case 3:
                return za.a_2.b(jsonReader);
            default:
                return za.a_2.a(jsonReader);
        }
    }

    /**
     * A null message is rejected before logging.
     */
    public void c(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        uk.a_2.a(str);
    }

    @Override
    public Object d(Object obj) {
        switch (this.type) {
            case 2:
                // Column 1 gives the string for b() and column 2 an int mapped by b8.a_2.b. Column
                // 3 holds optional Base64 extras decoded with flag 0 (default). A null column
                // leaves extras null, and column 0 is not read. An empty cursor yields an empty
                // list.
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    t7.i_2.a_2 builder = t7.i_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(b8.a_2.b(cursor.getInt(2)));
                    String string2 = cursor.getString(3);
                    byte[] extras = string2 == null ? null : Base64.decode(string2, 0);
                    t7.b_2.b_3 contextBuilder = (t7.b_2.b_3) builder;
                    contextBuilder.b = extras;
                    arrayList.add(contextBuilder.a());
                }
                return arrayList;
            default:
                ya.a0_2 request = (ya.a0_2) obj;
                // The encoded request is returned as UTF-8 bytes.
                return cb.a_2.b.h(request).getBytes(Charset.forName("UTF-8"));
        }
    }
}
