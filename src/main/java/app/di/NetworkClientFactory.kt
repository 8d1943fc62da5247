package app.di

import app.chat.storage.SessionPreferences
import app.contactsync.SyncMarkerStore
import app.database.dao.ContactRepositoryBase
import app.navigation2.FeatureManager
import app.storage.FileHelper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> ZippedContactsSyncer,
 * used to create a ZippedContactsSyncer instance.
 */
val NetworkClientFactory: Function2<Scope, ParametersHolder, ZippedContactsSyncer> =
    { scope, _ ->
        ZippedContactsSyncer(
            cacheDir = scope.get<String>(named("CacheDirectory")),
            dispatcher = scope.get<CoroutineContext>(named("SyncerDispatcher")),
            okHttpClient = scope.get<OkHttpClient>(named("TokenHttpClient")),
            moshi = scope.get<Moshi>(),
            contactRepository = scope.get<ContactRepositoryBase>(),
            sharedPrefsStorage = scope.get<SessionPreferences>(),
            syncMarkerDaoFactory = scope.get<SyncMarkerStore>(),
            ioUtils = scope.get<FileHelper>(),
            featureManager = scope.get<FeatureManager>(),
            coyoApiInterface = scope.get<CoyoApiInterface>()
        )
    }
