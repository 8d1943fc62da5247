package app.di

import app.analytics.FirebaseDataService
import app.crash.CrashProxy
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // Wraps FirebaseAnalytics together with CrashProxy; both must be bound in the scope.
    return FirebaseDataService(p1.get(FirebaseAnalytics::class, null, null) as FirebaseAnalytics,
        p1.get(CrashProxy::class, null, null) as CrashProxy)
  }
}
