/*
 * Adds an interceptor to an OkHttp client builder, then resolves an instance of cls from a Koin
 * scope with the given qualifier and parameters.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ScopedResolverKt {
    public static Object addAndResolve(OkHttpClient.Builder builder, Interceptor interceptor, Class cls, Scope scope, Qualifier qualifier, Function0<ParametersHolder> parameters) {
        // The builder is changed in place, so calling this twice with one builder adds the
        // interceptor twice.
        builder.addInterceptor(interceptor);
        return scope.get(Reflection.getOrCreateKotlinClass(cls), qualifier, parameters);
    }
}
