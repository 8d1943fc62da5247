package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets the FirebaseAnalytics instance for the context that androidContext() resolves.
 */
internal val FirebaseAnalyticsDefinition = { scope: Scope, _: ParametersHolder ->
    FirebaseAnalytics.getInstance(scope.androidContext())
}
