package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.UserSession
import app.database.dao.AbstractUploadRepository
import app.errors2.ErrorStateHandler
import app.home.BaseFileUploadViewModel
import app.model.FileUpload
import app.repository.LinkPreviewInteractor
import app.repository.TimelineInteractor
import app.repository2.TranslationsProvider
import app.sync.ChannelRepository
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import feature.timeline.post.CreateTimelinePostCoroutine
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Composes a timeline post for the timeline of [ownerId]: its text, the files added to it (kept
 * by [BaseFileUploadViewModel]) and the link previews of the URLs in the text.
 */
class CreateTimelineItemViewModel(
    val ownerId: String,
    val senderName: String?,
    val interactor: TimelineInteractor,
    val errorHandler: ErrorStateHandler,
    private val dispatcher: CoroutineContext,
    channelRepository: ChannelRepository,
    val uploadRepository: AbstractUploadRepository,
    session: UserSession,
    private val linkPreviewInteractor: LinkPreviewInteractor,
    translationsProvider: TranslationsProvider,
    val timelineType: String?
) : BaseFileUploadViewModel(session, channelRepository, uploadRepository, dispatcher, translationsProvider) {

    enum class State { EDITING, SENDING, COMPLETED, FAILED }

    val uiState = MutableLiveData(State.EDITING)

    val linkPreviews = MutableLiveData<List<LinkPreviewResponse>>(emptyList())

    /**
     * The URLs whose previews are shown, so unchanged text fetches nothing.
     */
    private var previewUrls: List<String> = emptyList()

    fun onText(text: String) {
        val matcher = Patterns.WEB_URL.matcher(text)
        val urls = ArrayList<String>()
        while (matcher.find()) {
            urls.add(matcher.group())
        }
        if (urls == previewUrls) {
            return
        }
        previewUrls = urls
        if (urls.isEmpty()) {
            linkPreviews.value = emptyList()
            return
        }
        viewModelScope.launch {
            val response = linkPreviewInteractor.createLinkPreview(urls)
            if (response != null && response.isSuccessful) {
                linkPreviews.value = response.body().orEmpty()
            }
        }
    }

    fun removeLinkPreview(linkPreview: LinkPreviewResponse) {
        linkPreviews.value = linkPreviews.value.orEmpty().filter { it != linkPreview }
    }

    fun mapAttachments(uploads: List<FileUpload>): List<SendMessageRequest.Attachment> =
        attachmentsToSend(uploads)

    fun createPost(text: String) {
        uiState.value = State.SENDING
        // Sent on the view model's own (API) dispatcher: the post is stored in the database as well.
        launch {
            CreateTimelinePostCoroutine(this@CreateTimelineItemViewModel, text, ownerId).run()
        }
    }
}
