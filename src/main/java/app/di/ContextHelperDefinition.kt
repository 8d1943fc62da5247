/*
 * Koin definition that creates a ChannelCache from the Context registered with Koin;
 * androidContext() throws if Koin was started without an Android context.
 */
package app.di

import app.cache.ChannelCache
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextHelperDefinition : Lambda<ChannelCache>(2), Function2<Scope, ParametersHolder, ChannelCache> {

    override fun invoke(scope: Scope, params: ParametersHolder): ChannelCache = ChannelCache(scope.androidContext())

    companion object {
        val instance = ContextHelperDefinition()
    }
}
