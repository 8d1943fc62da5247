package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import d.e_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets the FirebaseAnalytics instance for the context that e_2.b resolves.
 */
private val FirebaseAnalyticsDefinition = { scope: Scope, _: ParametersHolder ->
    FirebaseAnalytics.getInstance(e_2.b(scope))
}
