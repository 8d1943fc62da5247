/*
 * Creates an UploadStorage from the Android content resolver, the application object, the user
 * session and a MIME type resolver.
 */
package app.di

import com.quaranix.messenger.android.CoyoApplication
import org.koin.android.ext.koin.androidContext
import app.core.UserSession
import app.sync.MimeTypeResolver
import app.sync.UploadStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentResolverDefinition : Function2<Scope, ParametersHolder, UploadStorage> {
    /**
     * androidContext() needs an Android context registered with Koin at startup, and each call
     * reads the content resolver from it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UploadStorage {
        // The application comes from CoyoApplication.instance, not from the scope.
        return UploadStorage(
                scope.androidContext().contentResolver,
                CoyoApplication.instance,
                scope.get<UserSession>(),
                scope.get<MimeTypeResolver>()
        )
    } }
