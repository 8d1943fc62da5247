/*
 * Builds a ContextHostInterceptor from the session preferences found in the scope; the definition
 * parameters are not read.
 */
package app.di

import org.koin.core.scope.Scope
import app.network.interceptors.ContextHostInterceptor
import org.koin.core.parameter.ParametersHolder
import app.chat.storage.SessionPreferences

internal object RepositoryDefinition : (Scope, ParametersHolder) -> ContextHostInterceptor {

    override fun invoke(scope: Scope, params: ParametersHolder): ContextHostInterceptor =
        ContextHostInterceptor(scope.get<SessionPreferences>() as SessionPreferences)
}
