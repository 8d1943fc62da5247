package app.di

import app.crash.CrashProxy
import app.network.RequestUrlInterceptor

class UrlHandler(val scope: mk.b_2) : RequestUrlInterceptor.Listener {

    /**
     * Only logs the URL through CrashProxy; it does not open anything itself.
     */
    override fun openUrl(url: String) {
        (scope.c(CrashProxy::class, null, null) as CrashProxy).logUrl(url)
    }
}
