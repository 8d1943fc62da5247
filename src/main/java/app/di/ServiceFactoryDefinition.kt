/*
 * Koin definition that builds AttachmentIntents from the Context registered with Koin plus three
 * more dependencies, which are resolved from the scope by constructor parameter type and passed in
 * constructor order.
 */
package app.di

import app.feature.password.AttachmentIntents
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactoryDefinition : Lambda<AttachmentIntents>(2), Function2<Scope, ParametersHolder, AttachmentIntents> {

    override fun invoke(scope: Scope, params: ParametersHolder): AttachmentIntents {
        return AttachmentIntents(scope.androidContext(), scope.get(), scope.get(), scope.get())
    }

    companion object {
        val instance = ServiceFactoryDefinition()
    }
}
