package app.router

import app.chat.storage.SessionPreferences
import app.di.resolveByIndex
import app.errors2.ErrorStateHandler
import app.persistence.dao.ChannelDao
import app.repository.ChannelsRepository
import app.settings.AppLockTimeOutDelegate
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.main.MainRouter
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import holder.ParameterList
import kotlin.jvm.functions.Function2
import scope.Scope2

internal class MainRouterFactory: Function2<Scope2, ParameterList, MainRouter> {

    override fun invoke(
        scope: Scope2,
        params: ParameterList
    ): MainRouter {

        // The activity arrives as parameter 0 of the factory call; a missing or differently typed
        // first parameter fails here.
        val activity = resolveByIndex(
            scope,
            "\$this\$factory",
            params,
            "\$dstr\$activity",
            MainActivity::class.java,
            0
        ) as MainActivity

        // The cache is taken from the activity itself rather than resolved from the scope.
        val cache = activity.cache


        return MainRouter(
            activity,
            cache,
            scope.get(ChannelsRepository::class, null, null) as ChannelsRepository,
            scope.get(SessionPreferences::class, null, null) as SessionPreferences,
            // The payload is resolved with the activity as its parameter
            scope.resolve(FirebasePayload::class, null, MainActivityProvider(activity)) as FirebasePayload?,
            scope.get(ErrorStateHandler::class, null, null) as ErrorStateHandler,
            scope.get(ChannelDao::class, null, null) as ChannelDao,
            scope.get(AppLockTimeOutDelegate::class, null, null) as AppLockTimeOutDelegate
        )
    }

    companion object {
        val instance =
            MainRouterFactory()
    }
}
