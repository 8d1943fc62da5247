package app.di

import app.navigation.DownloadHandler
import com.quaranix.messenger.android.CoyoApplication
import kotlin.jvm.internal.Lambda

object ApplicationStoreDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
    override fun invoke(scope: mk.b_2, params: jk.a_2): Any {
        // Takes the application from CoyoApplication.instance(), not from the scope.
        return DownloadHandler(CoyoApplication.instance())
    }
}
