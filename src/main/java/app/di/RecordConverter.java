package app.di;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import java.nio.charset.Charset;
import java.util.ArrayList;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import io.reactivex.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Response;
import timber.log.Timber;

public final class RecordConverter implements HttpLoggingInterceptor.Logger, Function3, Transformer {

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
    public Object apply(Object obj, Object obj2, Object obj3) {
        Response first = (Response) obj;
        Response second = (Response) obj2;
        Response c = (Response) obj3;
        // All three arguments must be non-null even though only the last is returned.
        Intrinsics.checkNotNullParameter(first, "$noName_0");
        Intrinsics.checkNotNullParameter(second, "$noName_1");
        Intrinsics.checkNotNullParameter(c, "c");
        return c;
    }

    /**
     * Type 3 reads with za.a_2.b; every other type uses za.a_2.a.
     */
    // SQLiteEventStore.Function and CrashlyticsReportJsonTransform.ObjectParser are not public, so
    // this class no longer implements them; parse() then overrides nothing:
    /*
    @Override
    */
    public Object parse(JsonReader jsonReader) {
        throw new UnsupportedOperationException("Crashlytics' JSON parsers (obfuscated za.a_2) are not reachable");
        /*
        switch (this.type) {
            case 3:
                return za.a_2.b(jsonReader);
            default:
                return za.a_2.a(jsonReader);
        }
        */
    }

    /**
     * A null message is rejected before logging.
     */
    @Override
    public void log(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        Timber.d(str);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 2:
                // Column 1 gives the backend name and column 2 an int mapped by PriorityMapping. Column
                // 3 holds optional Base64 extras decoded with flag 0 (default). A null column
                // leaves extras null, and column 0 is not read. An empty cursor yields an empty
                // list.
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string2 = cursor.getString(3);
                    byte[] extras = string2 == null ? null : Base64.decode(string2, 0);
                    TransportContext.Builder contextBuilder = builder;
                    contextBuilder.setExtras(extras);
                    arrayList.add(contextBuilder.build());
                }
                return arrayList;
            default:
                CrashlyticsReport request = (CrashlyticsReport) obj;
                // The encoded request is returned as UTF-8 bytes.
                return new CrashlyticsReportJsonTransform().reportToJson(request).getBytes(Charset.forName("UTF-8"));
        }
    }
}
