/*
 * Resolves an instance of clazz from a Koin scope using the given qualifier and lazily supplied
 * parameters.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ScopeResolverKt {
    /**
     * Both name strings only label the null-check errors; parametersHolder is checked but not
     * passed on, so only function0 supplies parameters.
     */
    public static Object resolve(Scope scope, String scopeParamName, ParametersHolder parametersHolder, String holderParamName, final Class clazz, final Qualifier qualifier, final Function0<ParametersHolder> function0) {
        Intrinsics.checkNotNullParameter(scope, scopeParamName);
        Intrinsics.checkNotNullParameter(parametersHolder, holderParamName);
        return scope.get(Reflection.getOrCreateKotlinClass(clazz), qualifier, function0);
    }
}
