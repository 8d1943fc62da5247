/*
 * Koin definition that builds StorageCleanup from six scoped dependencies: file helper, session
 * preferences, database, Fetch download client, coroutine context and Android Context.
 */
package app.di

import android.content.Context
import app.chat.storage.SessionPreferences
import app.storage.FileHelper
import app.storage.cleanup.StorageCleanup
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.coroutines.CoroutineContext
import com.tonyodev.fetch2.Fetch
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object SyncRepositoryDefinition4 : Lambda<StorageCleanup>(2), Function2<Scope, ParametersHolder, StorageCleanup> {
    /**
     * The coroutine context is the one registered under DbDispatcher. Every lookup uses get, so
     * one missing definition fails the whole construction.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): StorageCleanup = StorageCleanup(
        ioUtils = scope2.get<FileHelper>(),
        sharedPrefsStorage = scope2.get<SessionPreferences>(),
        database = scope2.get<CoyoDatabase>(),
        fetch = scope2.get<Fetch>(),
        coroutineCtx = scope2.get<CoroutineContext>(named("DbDispatcher")),
        context = scope2.get<Context>(),
    )
}
