package app.di

import android.content.Context
import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.storage.FileHelper
import app.storage.cleanup.StorageCleanup
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.coroutines.CoroutineContext
import jobs.JobFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a StorageCleanup from the scope; every dependency is resolved with no qualifier except
 * the dispatcher, which must be the one registered as "DbDispatcher", so cleanup work runs on the
 * database dispatcher.
 */
object SyncRepositoryDefinition4 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = StorageCleanup(
        fileHelper = scope2.get(FileHelper::class, null, null),
        sessionPreferences = scope2.get(SessionPreferences::class, null, null),
        database = scope2.get(CoyoDatabase::class, null, null),
        jobFactory = scope2.get(JobFactory::class, null, null),
        dispatcher = scope2.get(CoroutineContext::class, QualifierFactory.create("DbDispatcher"), null),
        context = scope2.get(Context::class, null, null),
    )
}
