package app.di

import app.analytics.FirebaseDataService
import app.crash.CrashProxy
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda

object AnalyticsDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Wraps FirebaseAnalytics together with CrashProxy; both must be bound in the scope.
    return FirebaseDataService(p1.c(FirebaseAnalytics::class, null, null) as FirebaseAnalytics,
        p1.c(CrashProxy::class, null, null) as CrashProxy)
  }
}
