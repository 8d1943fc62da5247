package app.di

import android.content.Context
import app.chat.storage.SessionPreferences
import app.core.ContactHelper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

object StateStoreDefinition : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    /**
     * ContactHelper takes the Context and SessionPreferences in this order, both unqualified.
     */
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = ContactHelper(
        scope2.resolve(Context::class, null, null),
        scope2.resolve(SessionPreferences::class, null, null)
    )
}
