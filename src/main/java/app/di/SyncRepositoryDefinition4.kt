package app.di

import android.content.Context
import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.storage.FileHelper
import app.storage.cleanup.StorageCleanup
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import coroutines.CoroutineContext
import jobs.JobFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

/**
 * Builds a StorageCleanup from the scope; every dependency is resolved with no qualifier except
 * the dispatcher, which must be the one registered as "DbDispatcher", so cleanup work runs on the
 * database dispatcher.
 */
object SyncRepositoryDefinition4 : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = StorageCleanup(
        fileHelper = scope2.resolve(FileHelper::class, null, null),
        sessionPreferences = scope2.resolve(SessionPreferences::class, null, null),
        database = scope2.resolve(CoyoDatabase::class, null, null),
        jobFactory = scope2.resolve(JobFactory::class, null, null),
        dispatcher = scope2.resolve(CoroutineContext::class, QualifierFactory.create("DbDispatcher"), null),
        context = scope2.resolve(Context::class, null, null),
    )
}
