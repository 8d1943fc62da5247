/*
 * Reads the parameter at position i, typed as clazz, from a Koin ParametersHolder.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ParamResolverKt {
    /**
     * The two name strings only label the null checks' errors; scope is checked but never used for
     * the lookup.
     */
    public static Object resolveParameter(Scope scope, String scopeParamName, ParametersHolder parametersHolder, String holderParamName, final Class clazz, int i) {
        Intrinsics.checkNotNullParameter(scope, scopeParamName);
        Intrinsics.checkNotNullParameter(parametersHolder, holderParamName);
        return parametersHolder.elementAt(i, Reflection.getOrCreateKotlinClass(clazz));
    }
}
