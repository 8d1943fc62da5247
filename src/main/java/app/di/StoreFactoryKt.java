/*
 * Builds a Koin StringQualifier from str2 after null-checking the scope and parameter holder.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class StoreFactoryKt {
    /**
     * Neither scope nor holder affects the result; the two name strings only label the null-check
     * errors.
     */
    public static StringQualifier createQualifier(Scope scope, String scopeParamName, ParametersHolder parametersHolder, String holderParamName, String str2) {
        Intrinsics.checkNotNullParameter(scope, scopeParamName);
        Intrinsics.checkNotNullParameter(parametersHolder, holderParamName);
        return QualifierKt.named(str2);
    }
}
