package app.di

import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.contactsync.SyncMarkerStore
import app.database.dao.ContactRepositoryBase
import app.navigation2.FeatureManager
import app.storage.FileHelper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.ZippedContactsSyncer
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import http.HttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> ZippedContactsSyncer,
 * used to create a ZippedContactsSyncer instance.
 */
val NetworkClientFactory: Function2<Scope, ParametersHolder, ZippedContactsSyncer> =
    { scope, _ ->
        ZippedContactsSyncer(
            cacheDir = scope.get(String::class, QualifierFactory.named("CacheDirectory")),
            syncerDispatcher = scope.get(CoroutineContext::class, QualifierFactory.named("SyncerDispatcher")),
            tokenHttpClient = scope.get(HttpClient::class, QualifierFactory.named("TokenHttpClient")),
            moshi = scope.get(Moshi::class),
            contactRepositoryBase = scope.get(ContactRepositoryBase::class),
            sessionPreferences = scope.get(SessionPreferences::class),
            syncMarkerStore = scope.get(SyncMarkerStore::class),
            fileHelper = scope.get(FileHelper::class),
            featureManager = scope.get(FeatureManager::class),
            coyo = scope.get(CoyoApiInterface::class)
        )
    }
