package app.di;

import kotlin.jvm.internal.Intrinsics;

public final class StoreFactoryKt {
    /**
     * Both arguments are null-checked under the given names, then a qualifier is built from str2.
     */
    public static kk.b_2 createQualifier(mk.b_2 scope, String scopeParamName, jk.a_2 parametersHolder, String holderParamName, String str2) {
        Intrinsics.checkNotNullParameter(scope, scopeParamName);
        Intrinsics.checkNotNullParameter(parametersHolder, holderParamName);
        return x8.k5_2.d(str2);
    }
}
