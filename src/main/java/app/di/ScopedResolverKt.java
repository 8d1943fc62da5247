package app.di;

import kotlin.jvm.internal.Reflection;

public final class ScopedResolverKt {
    /**
     * The interceptor is added to the builder before the scope resolves cls.
     */
    public static Object addAndResolve(hi.c0_2.a_2 builder, hi.y_2 interceptor, Class cls, mk.b_2 scope, kk.a_2 qualifier, hf.a_2 parameters) {
        builder.a(interceptor);
        return scope.c(Reflection.getOrCreateKotlinClass(cls), qualifier, parameters);
    }
}
