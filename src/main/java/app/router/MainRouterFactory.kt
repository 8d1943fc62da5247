/*
 * Builds a MainRouter for Koin from the MainActivity passed as the first parameter, that
 * activity's cache, and dependencies looked up in the calling scope. The push payload is optional:
 * getOrNull is used, so a missing definition or a null result hands the router a null payload.
 */
package app.router

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.persistence.dao.ChannelDao
import app.repository.ChannelsRepository
import app.settings.AppLockTimeOutDelegate
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MainRouterFactory: Function2<Scope, ParametersHolder, MainRouter> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MainRouter {

        // Index 0 must hold a MainActivity, and a call without it fails here before any dependency
        // is resolved.
        val activity = params.elementAt<MainActivity>(0, MainActivity::class)

        val cache = activity.cache


        return MainRouter(
            activity,
            cache,
            scope.get(ChannelsRepository::class, null, null) as ChannelsRepository,
            scope.get(SessionPreferences::class, null, null) as SessionPreferences,
            // The payload is resolved with the activity as its parameter
            scope.getOrNull<FirebasePayload>(FirebasePayload::class, null, MainActivityProvider(activity)),
            scope.get(ErrorStateHandler::class, null, null) as ErrorStateHandler,
            scope.get(ChannelDao::class, null, null) as ChannelDao,
            scope.get(AppLockTimeOutDelegate::class, null, null) as AppLockTimeOutDelegate
        )
    }

    companion object {
        /**
         * One shared stateless instance serves every registration.
         */
        val instance =
            MainRouterFactory()
    }
}
