/*
 * Loads file details from the API and keeps attachment records and in-memory comment counts
 * current. getFileDetails wraps a fetch that emits raw HTTP responses in a flow that turns each
 * response into a Resource, with the fetch running on the supplied context. The call and mapper
 * classes in this package reach the API, the session user id and the in-memory database through
 * this class's public properties.
 */
package app.repository2

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.persistence.dao.AttachmentDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

class FileDetailsRepository(
  val apiInterface: CoyoApiInterface,
  val sharedPrefsStorage: SessionPreferences,
  errorHandler: ErrorStateHandler,
  likesRepository: LikesRepository,
  val memoryDatabase: CoyoMemoryDatabase,
  private val realAttachmentDao: AttachmentDao,
  private val coroutineCtx: CoroutineContext

  ): BaseRepository(errorHandler), CoroutineScope {

  /**
   * Evaluated on every access, so each read pairs the context with a fresh SupervisorJob instead
   * of one shared parent.
   */
  override val coroutineContext: CoroutineContext get() = coroutineCtx + SupervisorJob()
  internal val errorHandler5 = errorHandler
  internal val commentCountDao = memoryDatabase.commentCountDao

  // Stores the attachment if unknown, or replaces it when its modification time differs
  suspend fun syncAttachment(details: FileDetails) {
    val attachment = realAttachmentDao.findAttachment(details.id)

    if(attachment == null) {
      realAttachmentDao.upsert(details.toAttachment())
    } else {
      // An equal modification time leaves the stored row alone; a different one is replaced by
      // deleting and then inserting.
      if (attachment.modified != details.modified) {
        realAttachmentDao.delete(attachment)
        realAttachmentDao.insert(details.toAttachment())
      }
    }
  }

  fun getFileDetails(senderId : String, fileId : String): Flow<Resource<FileDetails>> {
    // Cold: nothing is fetched until collection, and each new collector runs the fetch again;
    // flowOn moves only the upstream fetch onto coroutineCtx.
    return FileDetailsFlow(
      flow {
        // The fetch emits the raw response into this flow on each attempt.
        FetchFileDetailsFlow(this@FileDetailsRepository, fileId, senderId)(this)
      }.flowOn(coroutineCtx)
    )
  }

  /**
   * Adapts raw responses to Resource values one at a time and forwards them to the downstream
   * collector.
   */
  private class FileDetailsFlow(
    private val source: Flow<Response<FileDetailsResponse>>
  ) : Flow<Resource<FileDetails>> {

    override suspend fun collect(collector: FlowCollector<Resource<FileDetails>>) {
      class DetailsMappingCollector(private val collector: FlowCollector<Resource<FileDetails>>) : FlowCollector<Response<FileDetailsResponse>> {
        override suspend fun emit(value: Response<FileDetailsResponse>) {
          // An unsuccessful status emits Error; a successful response without a body still emits
          // Success, carrying null details.
          collector.emit(
            if (value.isSuccessful) Resource.Success(value.body()?.toFileDetails()) as Resource<FileDetails>
            else Resource.Error(value.message())
          )
        }
      }

      source.collect(DetailsMappingCollector(collector))
    }
  }

}
