/*
 * Builds the analytics data service for Koin by pulling the Firebase analytics instance and the
 * crash proxy from the resolving scope.
 */
package app.di

import app.firebase.CoyoFirebaseDataService
import app.crash.CrashProxy
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsDefinition : Lambda<CoyoFirebaseDataService>(2), Function2<Scope, ParametersHolder, CoyoFirebaseDataService> {
  override fun invoke(p1: Scope, p2: ParametersHolder): CoyoFirebaseDataService {
    // The parameters holder is never read, so callers cannot pass overrides; both dependencies
    // must already be resolvable in the scope.
    return CoyoFirebaseDataService(p1.get<FirebaseAnalytics>() as FirebaseAnalytics,
        p1.get<CrashProxy>() as CrashProxy)
  }
}
