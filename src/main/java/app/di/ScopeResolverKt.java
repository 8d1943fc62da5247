package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ScopeResolverKt {
    /**
     * The supplied names label the null-check errors. Resolution goes through the scope with the
     * given qualifier and parameter function.
     */
    public static Object resolve(mk.b_2 scope, String scopeParamName, jk.a_2 parametersHolder, String holderParamName, final Class clazz, final kk.a_2 qualifier, final hf.a_2 function0) {
        Intrinsics.checkNotNullParameter(scope, scopeParamName);
        Intrinsics.checkNotNullParameter(parametersHolder, holderParamName);
        return scope.c(Reflection.getOrCreateKotlinClass(clazz), qualifier, function0);
    }
}
