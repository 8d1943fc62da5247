/*
 * Serves capability lists per content type and attachment preview statuses. getCapabilities
 * launches a background fetch only if an atomic flag was clear, and it returns at once with the
 * in-memory map or, when that map is empty, the copy serialized in the cache directory.
 * getPreviewStatus blocks on one REST call, while observePreviewStatus streams websocket statuses
 * as LiveData.
 */
package app.sync

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CapabilitiesResponse
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.model.receive.PreviewStatusResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.json.ResponseMapper
import app.logging.Logger2
import app.session.AuthSessionManager
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Manager class handling fetching of [CoyoApiInterface.capabilities] and checking for
 * [CoyoApiInterface.getAttachmentPreviewStatus].
 */
class PreviewManager(
    val context: Context,
    val api: CoyoApiInterface,
    val sharedPrefs: SessionPreferences,
    val dispatcher: CoroutineContext,
    val errorHandler: ErrorStateHandler,
    val webSocketServiceStarter: AuthSessionManager
) : CoroutineScope {

    /**
     * A new Job is built on every access, so each launch gets its own parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + Job()
    private var job: Job? = null

    /**
     * Cleared only on UnsuccessfulRequestException, so after a success or any other error no later
     * call fetches again.
     */
    private val capabilitiesLoading = AtomicBoolean(false)
    /**
     * Loaded from the file at construction, so early calls see the last saved map or an empty one.
     */
    private var capabilities: Map<String, List<String>> = loadCapabilities()

    /**
     * Fetch capabilities from server. Return last available capabilities if result is not returned yet.
     */
    fun getCapabilities(): Map<String, List<String>> {
        // Only the caller that switches the flag from false to true launches a fetch.
        if (!capabilitiesLoading.getAndSet(true)) {
            job = launch {
                try {
                    // Runs the request up to 3 times; a non-successful response
                    // throws so that path is not treated as a result.
                    val capabilitiesResult = retry(3) {
                        val response: Response<CapabilitiesResponse> = api.capabilities()
                        if (response.isSuccessful()) {
                            return@retry response
                        } else {
                            throw UnsuccessfulRequestException
                        }
                    }
                    if (capabilitiesResult.isSuccessful()) {
                        capabilitiesResult.body()?.let {
                            capabilities = it.toPreviewCapabilityMap()
                            // An empty server map leaves nothing saved, since saveCapabilities
                            // skips empty maps, and callers then get the file copy.
                            saveCapabilities(if (capabilities.isEmpty()) loadCapabilities() else capabilities)
                        }
                    }
                } catch (exception: UnsuccessfulRequestException) {
                    // Clearing the flag lets the next call try again.
                    capabilitiesLoading.set(false)
                } catch (exception: CancellationException) {
                    // Rethrown so that coroutine cancellation is not reported to the error
                    // handler.
                    throw exception
                } catch (t: Throwable) {
                    errorHandler.onError(t)
                }
            }
        }
        // Does not wait for the launched fetch, so the result may predate it.
        return if (capabilities.isEmpty()) loadCapabilities() else capabilities
    }

    private fun getCapabilitiesFile() = "${context.cacheDir.path}${File.separator}capabilities.data"

    /**
     * A null attachment id yields PROCESSING without a request.
     */
    fun getPreviewStatus(channelId: String, attachmentId: String?): PreviewStatus = if (attachmentId == null) {
        PreviewStatus.PROCESSING
    } else {

        // Blocks the calling thread; doOnError reports an error to errorHandler, and blockingGet
        // still throws it.
        val response = api.getAttachmentPreviewStatus(channelId, attachmentId)

        ((response.map(ResponseMapper.responseBody)).doOnError {
            errorHandler.onError(it)
        }.blockingGet() as PreviewStatusResponse).status
    }

    /**
     * The preview status of an attachment as the server pushes it over the websocket, starting
     * with PROCESSING; CANNOT_PROCESS when no websocket service is bound.
     */
    fun observePreviewStatus(channelId: String, attachmentId: String): LiveData<PreviewStatus> {
        val service = webSocketServiceStarter.webSocketService
            ?: return MutableLiveData(PreviewStatus.CANNOT_PROCESS)
        // Messages on the attachment's topic are mapped and cast; any stream error, a failed cast
        // included, ends the stream with CANNOT_PROCESS.
        return service.client
            .topic("/user/topic/message-channels/$channelId/attachments/$attachmentId/preview-status")
            .map(MessageMapper(service, 1))
            .map { it as PreviewStatus }
            .startWith(PreviewStatus.PROCESSING)
            .onErrorReturnItem(PreviewStatus.CANNOT_PROCESS)
            .toLiveData()
    }

    /**
     * Unknown types and empty lists both give listOf(), e.g. {"image/png": []} returns listOf()
     * for image/png.
     */
    fun getCapabilitiesForType(contentType: String): List<String> {
        val allCapabilities = getCapabilities()
        val capabilitiesForType: List<String>? = allCapabilities[contentType]
        return if (capabilitiesForType.isNullOrEmpty()) {
            listOf()
        } else {
            capabilitiesForType
        }
    }

    /**
     * Any exception, such as a missing file, yields an empty map, and the unchecked cast does not
     * check element types.
     */
    private fun loadCapabilities(): Map<String, List<String>> {
        return try {
            ObjectInputStream(FileInputStream(getCapabilitiesFile())).use {
                it.readObject() as Map<String, List<String>>
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * An empty map is never written, so it cannot replace a saved one; write failures are only
     * logged.
     */
    private fun saveCapabilities(capabilities: Map<String, List<String>>) {
        if (capabilities.isNotEmpty()) {
            try {
                ObjectOutputStream(FileOutputStream(getCapabilitiesFile())).use {
                    it.writeObject(capabilities)
                }
            } catch (e: Exception) {
                Logger2.log("Could not save capabilities to internal storage.")
            }
        }
    }
}
