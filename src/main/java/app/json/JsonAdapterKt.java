/*
 * Asks Moshi for the adapter of a plain class, with an empty qualifier set and the given field
 * name, and returns it after a Kotlin null check that puts the expression text in the failure
 * message.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class JsonAdapterKt {
    public static JsonAdapter adapterOf(Moshi $this$adapterOf, Class type, String fieldName, String expression) {
        JsonAdapter adapter = $this$adapterOf.adapter(type, SetsKt.emptySet(), fieldName);
        Intrinsics.checkNotNullExpressionValue(adapter, expression);
        return adapter;
    }
}
