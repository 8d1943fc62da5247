/*
 * Asks Moshi for the adapter of a parameterized type, such as a list of a model class, so the
 * generic element type reaches Moshi. It passes an empty qualifier set and the field name, and a
 * null result fails the Kotlin check with the expression text in the message.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.ParameterizedType;

public final class ParameterizedJsonAdapterKt {
    public static JsonAdapter adapterOfType(Moshi $this$adapterOfType, ParameterizedType type, String fieldName, String expression) {
        JsonAdapter adapter = $this$adapterOfType.adapter(type, SetsKt.emptySet(), fieldName);
        Intrinsics.checkNotNullExpressionValue(adapter, expression);
        return adapter;
    }
}
