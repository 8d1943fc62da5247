package app.di

import app.feature.password.AttachmentIntents
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactoryDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * AttachmentIntents takes the Android context first, then three dependencies resolved by type,
     * in constructor order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AttachmentIntents(scope.androidContext(), scope.get(), scope.get(), scope.get())
    }

    companion object {
        val instance = ServiceFactoryDefinition()
    }
}
