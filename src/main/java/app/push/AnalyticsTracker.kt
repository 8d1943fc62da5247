/*
 * Wraps a FirebaseAnalytics instance to turn collection on or off, log events without parameters
 * and record the tenant domain as a user property.
 */
package app.push

import app.crash.CrashProxy
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class AnalyticsTracker(private val analytics: FirebaseAnalytics, private val crashProxy: CrashProxy) {

    fun setCollectionEnabled(isEnabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(isEnabled)
    }

    fun logEvent(event: String) {
        analytics.logEvent(event, null)
    }

    fun setTenantDomain(domain: String) {
        if (!domain.isBlank()) {
            // Blank domains are skipped; otherwise at most 36 characters are kept and lowercased
            // with the US locale, so "Team.Example.COM" becomes "team.example.com".
            analytics.setUserProperty("coyo_tenant_domain", domain.take(36).lowercase(Locale.US))
        }
    }

}
