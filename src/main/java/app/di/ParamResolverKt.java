package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ParamResolverKt {
    /**
     * The supplied names label the null-check errors. The scope is only checked, and the value is
     * the i-th parameter matching clazz.
     */
    public static Object resolveParameter(mk.b_2 scope, String scopeParamName, jk.a_2 parametersHolder, String holderParamName, final Class clazz, int i) {
        Intrinsics.checkNotNullParameter(scope, scopeParamName);
        Intrinsics.checkNotNullParameter(parametersHolder, holderParamName);
        return parametersHolder.a(i, Reflection.getOrCreateKotlinClass(clazz));
    }
}
