/*
 * Builds the ChannelRepository that FileUploadRepository depends on. It combines a named coroutine
 * context, a named Rx scheduler and the Android context with the upload-related dependencies,
 * which include the request body factory and the upload repository defined in this package.
 */
package app.di

import app.database.dao.AbstractUploadRepository
import app.errors2.ErrorStateHandler
import app.persistence.dao.ContactDao
import app.repository.ImageRequestBodyFactory
import app.sync.ChannelRepository
import app.sync.MimeTypeResolver
import app.sync.UploadStorage
import kotlin.jvm.internal.Lambda
import io.reactivex.Scheduler
import kotlin.coroutines.CoroutineContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

object SyncerDefinition : Lambda<ChannelRepository>(2), Function2<Scope, ParametersHolder, ChannelRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): ChannelRepository {
    // The two qualified lookups, "SyncerDispatcher" and "DbScheduler", must match registered names
    // exactly. androidContext() throws unless Koin was started with an Android context. The nine
    // arguments are positional and follow the constructor order.
    return ChannelRepository(p1.get<CoroutineContext>(named("SyncerDispatcher")) as CoroutineContext,
        p1.get<Scheduler>(named("DbScheduler")) as Scheduler,
        p1.androidContext(), p1.get<ImageRequestBodyFactory>() as ImageRequestBodyFactory,
        p1.get<AbstractUploadRepository>() as AbstractUploadRepository,
        p1.get<ErrorStateHandler>() as ErrorStateHandler,
        p1.get<MimeTypeResolver>() as MimeTypeResolver,
        p1.get<UploadStorage>() as UploadStorage,
        p1.get<ContactDao>() as ContactDao)
  }
}
