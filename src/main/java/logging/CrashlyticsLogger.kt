/*
 * Forwards CrashProxy calls to CrashlyticsWrapper. One enabled flag turns every call into a no-op
 * while it is false.
 */
package logging

import app.crash.CrashProxy
import reporting.CrashlyticsWrapper

class CrashlyticsLogger(private val crashlytics: CrashlyticsWrapper) : CrashProxy {

    /**
     * Starts as true, so calls made before setEnabled are forwarded.
     */
    private var enabled = true

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Only msg is logged; priority and tag are dropped.
     */
    override fun log(priority: Int, tag: String?, msg: String) {
        if (!enabled) return
        crashlytics.log(msg)
    }

    override fun setLastRequest(value: String) {
        if (!enabled) return
        crashlytics.setCustomKey("LastRequest", value)
    }

    override fun setTenantDomain(domain: String) {
        if (!enabled) return
        crashlytics.setCustomKey("TenantDomain", domain)
    }

    override fun recordException(throwable: Throwable?) {
        if (!enabled) return
        throwable?.also {
            crashlytics.recordException(it)
        }
    }

    override fun logMessage(msg: String) {
        if (!enabled) return
        crashlytics.log(msg)
    }

    /**
     * Every path accumulates here, and the whole list is rewritten as one custom key joined with
     * "; ". For example, "/a" then "/b" stores "/a; /b". The lock keeps appends and the joined
     * snapshot consistent across threads. Paths passed while disabled are never kept.
     */
    val failedRequestPaths = mutableListOf<String>()
    override fun addFailedRequestPath(value: String) {
        if (!enabled) return
        synchronized(failedRequestPaths) {
            failedRequestPaths += value
            crashlytics.setCustomKey("FailedRequestPath", failedRequestPaths.joinToString("; "))
        }
    }
}
