package app.crash

/**
 * What the app hands to the crash reporter: log lines, exceptions and the custom keys it keeps.
 */
interface CrashProxy {

    fun setEnabled(enabled: Boolean)

    fun log(priority: Int, tag: String?, msg: String)

    fun setLastRequest(value: String)

    fun setTenantDomain(domain: String)

    fun recordException(throwable: Throwable?)

    fun logMessage(msg: String)

    fun addFailedRequestPath(value: String)
}
