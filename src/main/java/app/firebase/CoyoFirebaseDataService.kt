package app.firebase

import android.os.Bundle
import app.crash.CrashProxy
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics and crash reporting: events and screens go to Firebase Analytics, crash
 * settings to the crash reporter.
 */
class CoyoFirebaseDataService(
    private val analytics: FirebaseAnalytics,
    val crashlytics: CrashProxy
) {

    fun logEvent(name: String, params: Bundle? = null) {
        analytics.logEvent(name, params)
    }

    fun trackScreen(screenName: String) {
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        })
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }

    /** The tenant's domain, as a user property of every event. */
    fun setDomain(domain: String) {
        analytics.setUserProperty("domain", domain)
    }
}
