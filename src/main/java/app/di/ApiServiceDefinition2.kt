/*
 * Builds a FileTransferManager for Koin by resolving each constructor dependency from the scope by
 * type. The two exceptions are the dispatcher, which is looked up under the "ApiDispatcher"
 * qualifier, and the application object, which is read from a static instance rather than from the
 * scope.
 */
package app.di

import app.sync.FileTransferManager
import com.quaranix.messenger.android.CoyoApplication
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ApiServiceDefinition2 : Function2<Scope, ParametersHolder, FileTransferManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FileTransferManager =
        FileTransferManager(
            p1.get(), // connectionMonitor
            p1.get(), // channelRepository
            p1.get(), // sessionPreferences
            p1.get(), // abstractUploadRepository
            p1.get(), // attachmentCountDao
            CoyoApplication.instance, // coyoApplication
            p1.get(named("ApiDispatcher")), // dispatcher
            p1.get(), // coyoApiInterface
            p1.get(), // mimeTypeResolver
        )
}
