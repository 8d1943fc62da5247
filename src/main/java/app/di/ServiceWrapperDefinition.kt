/*
 * Creates a TopicSubscriptionManager whose only dependency is the AuthSessionManager resolved from
 * the scope; resolution fails if no AuthSessionManager is registered.
 */
package app.di

import app.sync.TopicSubscriptionManager
import app.session.AuthSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceWrapperDefinition : Function2<Scope, ParametersHolder, TopicSubscriptionManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TopicSubscriptionManager {
        return TopicSubscriptionManager(scope.get<AuthSessionManager>())
    } }
