/*
 * Records each URL reported by the request interceptor in the crash proxy, resolving that proxy
 * through a stored Koin scope.
 */
package app.di

import app.crash.CrashProxy
import app.network.RequestUrlInterceptor
import org.koin.core.scope.Scope

class UrlHandler(val scope: Scope) : RequestUrlInterceptor.Listener {

    /**
     * The proxy is resolved on every call, so a missing definition fails here rather than when the
     * handler is built.
     */
    override fun openUrl(url: String) {
        (scope.get<CrashProxy>() as CrashProxy).setLastRequest(url)
    }
}
