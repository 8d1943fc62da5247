/*
 * Koin definition creating a ContactHelper from the scope's Context and SessionPreferences, passed
 * in that order; the parameters holder is never read.
 */
package app.di

import android.content.Context
import app.chat.storage.SessionPreferences
import app.core.ContactHelper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StateStoreDefinition : Lambda<ContactHelper>(2), Function2<Scope, ParametersHolder, ContactHelper> {
    override fun invoke(scope2: Scope, param: ParametersHolder): ContactHelper = ContactHelper(
        scope2.get<Context>(),
        scope2.get<SessionPreferences>()
    )
}
