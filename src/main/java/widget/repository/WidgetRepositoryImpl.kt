/*
 * Connects the widgets of a parent to the remote API and to local storage. The fetch methods each
 * cast a widget's settings to the type they expect, call the API, throw IllegalStateException on a
 * failed response or a null body, and turn the body into a model tagged with the widget id. Poll
 * answers move through pollAnswerDao: selecting or removing an answer calls the server first, then
 * updates the stored selection and counts and reloads vote counts. A 400 reply becomes a
 * PollClosedException, which loadTranslations catches and reports, and then it marks the poll
 * frozen. Reading runs the other way: stored Widget rows are joined with their stored content
 * through prepareWidgetUiModel to produce WidgetEntry values.
 */
package widget.repository

import androidx.lifecycle.LiveData
import app.errors2.ErrorStateHandler
import app.model.LatestBlogArticle
import app.model.LatestFiles
import app.model.VideoPreviewData
import app.model.Widget
import app.persistence.dao.ContactDao
import app.persistence.dao.FileDao
import app.persistence.dao.LatestBlogArticleDao2
import app.persistence.dao.LocationDao
import app.persistence.dao.SearchDao
import app.persistence.dao.ShortcutDao
import app.persistence.dao.TagDao
import app.persistence.dao.WikiWidgetDao
import app.repository2.Resource
import app.repository2.TranslationsProvider
import app.repository2.TranslationsRepository
import app.widgets.WidgetEntry
import app.widgets.WidgetUiModel
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest
import com.quaranix.messenger.android.io.network.exceptions.PollClosedException
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope and repository for widgets; the DAO parameters are used by the types of the
 * calls made on them, as their names do not match what they hold.
 */
class WidgetRepositoryImpl(
    private val coyoApiInterface: CoyoApiInterface,
    val errorHandler: ErrorStateHandler,
    val widgetDao: TagDao,
    val latestBlogArticleDao: ShortcutDao,
    val latestFilesDao: LocationDao,
    val wikiArticleWidgetDao: WikiWidgetDao,
    val videoPreviewDataDao: SearchDao,
    private val coroutineCtx: CoroutineContext,
    val contactDao: ContactDao,
    private val translationsRepository: TranslationsProvider,
    val fileDetailsDao: FileDao,
    val pollAnswerDao: LatestBlogArticleDao2,
) : TranslationsRepository, CoroutineScope {

    /**
     * A SupervisorJob, so one failing child coroutine launched in this scope does not cancel the
     * others.
     */
    private val job: CompletableJob = SupervisorJob()

    val coyoApi: CoyoApiInterface
        get() = coyoApiInterface

    /**
     * The job is added on the right, so it replaces any Job already present in the injected
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * Returns a cold flow: refreshWidgets is only called when a collector starts, and each new
     * collection calls it again.
     */
    override fun getStringFlow(
        parentId: String,
        typeName: String,
        parentType: String,
        isVisible: Boolean,
        version: String?
    ): Flow<Resource<List<WidgetEntry>>> {
        return flow {
            emitAll(refreshWidgets(
                parentId,
                isVisible,
                parentId,
                typeName,
                parentType,
                version
            ))
        }
    }

    override suspend fun loadTranslations(
        id: String,
        onSelected: suspend () -> Unit,
        onError: suspend (LiveData<String>) -> Unit
    ): WidgetEntry {
        // Null means the action ran without a closed-poll error; only the catch block sets it.
        var hasError: Boolean? = null
        try {
            // Any exception other than PollClosedException propagates to the caller, and the
            // widget is then not reloaded.
            onSelected()
        } catch (e: PollClosedException) {
            hasError = true
            // The caller gets the localized message as LiveData, before the widget is read again.
            onError(translationsRepository.getLiveString(R.string.widget_poll_error_closed_no_votes))
        }
        // Reloaded after the action, so the entry reflects the selection and counts it just
        // stored.
        val entry = getWidget(id)
        // A closed poll no longer accepts votes, so its settings are marked accordingly
        if (hasError != null) {
            val settings = entry.widgetSettings
            // Settings of any other widget type are returned unchanged.
            if (settings is WidgetSettings.PollWidgetSettings) {
                settings.frozen = true
            }
        }
        return entry
    }

    /**
     * optionId is the server id of the stored selection; when it is null, nothing is sent and
     * nothing stored changes.
     */
    override suspend fun refreshTranslations(id: String, selectedId: String, optionId: String?, hasVotes: Boolean) {
        val optionIdStr = optionId ?: return
        val response = coyoApiInterface.deletePollWidgetSelectedAnswers(id, optionIdStr)
        if (response.isSuccessful) {
            // Clears the selected flag and the stored selection id of the answer, and sets that
            // answer's count to zero. The real counts only come back if hasVotes triggers
            // fetchPollWidgetVotes.
            pollAnswerDao.setSelected(id, selectedId, false, null)
            pollAnswerDao.setVoteCount(id, selectedId, 0)
            if (hasVotes) {
                fetchPollWidgetVotes(id)
            }
        } else if (response.code() == 400) {
            // Other failed status codes return silently and leave local state as it was.
            throw PollClosedException(null, 1)
        }
    }

    /**
     * Checking an answer first removes an already selected one. Example: answer A is selected with
     * voteId v1 and the user checks B. v1 is deleted, A becomes unselected with count 0, B is
     * posted and stored as selected, then all counts are fetched once.
     */
    override suspend fun updateTranslation(id: String, optionId: String, isChecked: Boolean) {
        if (isChecked) {
            val selectedAnswer = pollAnswerDao.findPollAnswer(id, true)
            val selectedOptionId = selectedAnswer?.voteId
            if (selectedAnswer != null && selectedOptionId != null) {
                // hasVotes is false here, so counts are not fetched twice; they are fetched after
                // the new selection below.
                refreshTranslations(id, selectedAnswer.optionId, selectedOptionId, false)
            }
        }
        // The selection is posted whether isChecked is true or false.
        val response = coyoApiInterface.updatePollWidgetSelectedAnswers(
            id,
            PollVotesSelectedAnswerRequest(optionId)
        )
        if (response.isSuccessful) {
            val selectionId = response.body()?.id
            // Stores the selection id from the response body, which may be null when the body is
            // absent.
            pollAnswerDao.setSelected(id, optionId, true, selectionId)
            fetchPollWidgetVotes(id)
        } else if (response.code() == 400) {
            throw PollClosedException(null, 1)
        }
    }

    /**
     * Emits once, with the widgets stored at collection time; later changes in storage are not
     * emitted.
     */
    fun streamWidget(id: String): Flow<List<WidgetEntry>> {
        return flow {
            emit(widgetDao.listWidgets(id).map { prepareWidgetUiModel(it) })
        }
    }

    suspend fun fetchBlogArticleWidget(widget: Widget): LatestBlogArticle {
        // Throws ClassCastException if the widget holds any other settings type, as do the similar
        // casts in the other fetch methods.
        val settings = widget.settings as WidgetSettings.BlogArticleWidgetSettings
        val response = coyoApiInterface.getBlogArticleForWidget(settings.articleId)
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }

        val tagId = widget.widgetId
        return body.toLatestBlogArticle(tagId)
    }

    /**
     * Writes its result into the widget's settings object and returns nothing. A failed response
     * leaves the files as they were.
     */
    suspend fun fetchDownloadsWidget(widget: Widget) {
        val response = coyoApiInterface.getDownloadFiles(widget.widgetId)
        val body = response.body()

        if (response.isSuccessful && body != null) {
            val settings = widget.settings as WidgetSettings.DownloadsWidgetSettings
            var currentSettings = settings
            currentSettings.files =
                body.accessibleFiles.map { file ->
                    // Titled files take the name configured for them in the widget settings
                    if (!file.title.isNullOrBlank()) {
                        // Reads the old list: the assignment to files only happens after the whole
                        // map and sort have finished.
                        val match = currentSettings.files?.firstOrNull { it.id == file.id }
                        if (match != null) {
                            return@map file.copy(name = match.name)
                        }
                    }
                    file
                }.sortedWith(TitleComparator(String.CASE_INSENSITIVE_ORDER))
        }
    }

    suspend fun fetchLatestBlogArticles(widget: Widget): List<LatestBlogArticle> {
        val settings = widget.settings as WidgetSettings.LatestBlogArticleWidgetSettings
        val response = coyoApiInterface.getLatestBlogArticles(
            LatestBlogArticleListRequest(
                settings.apps.orEmpty().map { it.id },
                settings.articleCount,
                settings.sourceSelection,
                settings.onlySubscribed,
                settings.onlyAutoSubscribed,
                settings.hashtagLabels,
            ))

        val body = response.body()
        val widgetId = widget.widgetId

        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }

        return body.map { it.toLatestBlogArticle(widgetId) }
    }

    suspend fun fetchLatestFiles(widget: Widget): LatestFiles {
        val settings = widget.settings as WidgetSettings.LatestFilesWidgetSettings
        val appId = settings.app?.id
        val response = coyoApiInterface.getLatestFiles(appId, settings.filesCount)
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }

        val latestFiles = body.toLatestFiles(widget.widgetId)

        // Authors are looked up only when the app's settings ask to show them.
        if (latestFiles.app?.settings?.showAuthors == true) {
            val files = latestFiles.files
            if (files.isNullOrEmpty()) {
                // Without files there is nothing to look up, so no authors request is made.
                return latestFiles
            }

            val senderId = latestFiles.app.senderId
            val appId = latestFiles.appId
            val fileIds = files.map { it.id }

            val authorsResponse = coyoApiInterface.getAuthors(senderId, appId, fileIds)
            // A failed authors request fails the whole fetch, even though the files were already
            // loaded.
            if (!authorsResponse.isSuccessful) {
                throw IllegalStateException()
            }

            val responseAuthors = authorsResponse.body()
            // A file missing from the returned map, or every file when the body is null, gets a
            // null authorName.
            files.forEach { file ->
                file.authorName = responseAuthors?.get(file.id)?.displayName
            }
        }

        return latestFiles
    }

    suspend fun fetchLatestWikiArticles(widget: Widget): List<WikiArticleWidget> {
        val settings = widget.settings as WidgetSettings.LatestWikiArticlesWidgetSettings
        val response =
            coyoApiInterface.getLatestWikiArticles(settings.appId, settings.articleCount)
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }

        val tagId = widget.widgetId
        return body.map { it.toWikiArticleWidget(tagId) }
    }

    /**
     * Marks each selection the server returns as selected, with its selection id. Answers missing
     * from the reply are not unselected, and a failed reply or null body changes nothing.
     */
    private suspend fun fetchPollSelections(id: String) {
        val response = coyoApiInterface.getPollWidgetSelectedAnswers(id)
        val body = response.body() ?: return
        if (!response.isSuccessful) {
            return
        }

        val pollWidget = body

        for (element in pollWidget) {
            pollAnswerDao.setSelected(id, element.optionId, true, element.id)
        }
    }

    /** Stores which answers of a poll widget the user has selected, as the server reports them. */
    suspend fun fetchPollWidgetResults(id: String) = fetchPollSelections(id)

    suspend fun fetchRecommendedArticles(widget: Widget): List<LatestBlogArticle> {
        val settings = widget.settings as WidgetSettings.RecommendedArticleWidgetSettings
        // Sends the article count, 0 and a publish-date descending sort, and maps the articles in
        // the body's content.
        val response = coyoApiInterface.getRecommendedBlogArticles(settings.articleCount, 0, "publishDate,DESC")
        val body = response.body()

        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }

        return body.content.map {
            it.toLatestBlogArticle(widget.widgetId)
        }
    }

    suspend fun fetchVideoPreview(widget: Widget): VideoPreviewData {
        // Stays EMPTY when the server returns an empty preview list.
        var videoPreviewData = VideoPreviewData.EMPTY
        val settings = widget.settings as WidgetSettings.VideoWidgetSettings
        val settingsUrl = settings.url
        // A missing URL is still sent, as a list holding one empty string.
        val urls = listOf(settingsUrl ?: "")

        val response = coyoApiInterface.generateLinkPreviews(LinkPreviewsPostRequest(urls))
        val preview = response.body()

        if (!response.isSuccessful || preview == null) {
            throw IllegalStateException()
        }

        if (preview.isNotEmpty()) {
            val widgetId = widget.widgetId
            // Only the first preview's thumbnail is kept.
            val firstPreview = preview[0]
            val thumbnailUrl = firstPreview.thumbnailUrl
            videoPreviewData = VideoPreviewData(widgetId, thumbnailUrl)
        }
        return videoPreviewData
    }

    suspend fun fetchWikiArticle(widget: Widget): WikiArticleWidget {
        val settings = widget.settings as WidgetSettings.WikiArticleWidgetSettings
        val response = coyoApiInterface.getWikiArticleForWidget(settings.articleId)
        val responseBody = response.body()
        if (!response.isSuccessful || responseBody == null) {
            throw IllegalStateException()
        }
        return responseBody.toWikiArticleWidget(widget.widgetId)
    }

    /**
     * Overwrites the stored count of each option in the reply. Options absent from it keep their
     * old count, and a failed reply or null body changes nothing.
     */
    suspend fun fetchPollWidgetVotes(widgetId: String) {
        val response = coyoApiInterface.getPollWidgetVotes(widgetId)
        val body = response.body() ?: return
        if (!response.isSuccessful) {
            return
        }
        val iterator = body.iterator()
        while (iterator.hasNext()) {
            val vote = iterator.next()
            pollAnswerDao.setVoteCount(widgetId, vote.optionId, vote.count)
        }
    }

    private suspend fun getUserProfileSettings(widget: Widget): WidgetUiModel.UserProfileWidgetUiModel? {
        val selectedUser =
            (widget.settings as WidgetSettings.UserProfileWidgetSettings).selectedUser

        // Null when the selected user is not stored locally, which leaves the widget without
        // content.
        val contact = contactDao.getContact(selectedUser) ?: return null

        return WidgetUiModel.UserProfileWidgetUiModel(
            id = contact.id,
            displayName = contact.displayName,
            email = contact.email,
            mobileNumber = contact.mobile,
            jobTitle = contact.jobTitle,
            department = contact.department,
            avatar = contact.avatar,
            externalWorkspaceMember = contact.externalWorkspaceMember,
            color = contact.color,
            displayNameInitials = contact.displayNameInitials,
            emailLabel = translationsRepository.getLiveString(R.string.contact_email),
            phoneLabel = translationsRepository.getLiveString(R.string.contact_phone),
            departmentLabel = translationsRepository.getLiveString(R.string.contact_department)
        )
    }

    suspend fun getWidget(id: String): WidgetEntry {
        val tag = widgetDao.findWidget(id)
        // Throws NullPointerException if no widget with this id is stored.
        val tagId = tag!!
        val widgetId = prepareWidgetUiModel(tagId)
        return widgetId
    }

    /**
     * Builds the content of a widget from local storage only; no API call is made here.
     */
    private suspend fun getWidgetContent(widget: Widget): WidgetUiModel? {
        val widgetId = widget.widgetId
        return when (widget.key) {
            WidgetType.BLOGARTICLE -> WidgetUiModel.BlogArticleWidgetUiModel(
                latestBlogArticleDao.findArticle(
                    widgetId
                )
            )
            WidgetType.WIKI -> WidgetUiModel.LatestWikiArticlesWidgetUiModel(
                wikiArticleWidgetDao.listWidgets(widgetId)
            )
            WidgetType.POLL -> {
                WidgetUiModel.PollWidgetAnswerUiModel(
                    totalAnswers = pollAnswerDao.countAnswers(widgetId),
                    voteLimitReached = (widget.settings as WidgetSettings.PollWidgetSettings).maxAnswers == pollAnswerDao.countSelected(
                        widgetId,
                        true
                    ),
                    pollAnswer = pollAnswerDao.listAnswers(widgetId)
                )
            }
            WidgetType.USERPROFILE -> getUserProfileSettings(widget)
            WidgetType.VIDEO -> {
                // Null until a preview has been stored for this widget.
                val videoPreviewData = videoPreviewDataDao.findVideo(widgetId)
                if (videoPreviewData != null) {
                    WidgetUiModel.VideoWidgetUiModel(videoPreviewData.thumbnailUrl)
                } else {
                    null
                }
            }
            WidgetType.WIKIARTICLE -> WidgetUiModel.WikiArticleWidgetUiModel(
                wikiArticleWidgetDao.findWidget(widgetId)
            )
            // Both types read the same article list stored under the widget id.
            WidgetType.SUGGESTEDBLOGARTICLES,
            WidgetType.BLOG -> WidgetUiModel.BlogArticlesWidgetUiModel(
                latestBlogArticleDao.listArticles(widgetId)
            )
            WidgetType.LATESTFILES -> WidgetUiModel.LatestFilesWidgetUiModel(
                latestFilesDao.findLatestFiles(widgetId)
            )
            WidgetType.SINGLEFILE -> {
                // A safe cast, unlike the other branches, so other settings give null content
                // instead of an exception.
                val singleFileWidgetSettings =
                    widget.settings as? WidgetSettings.SingleFileWidgetSettings
                if (singleFileWidgetSettings != null) {
                    // Looked up by the file id and sender id from the settings; null when that
                    // file is not stored.
                    val fileDetails = fileDetailsDao.findFile(
                        singleFileWidgetSettings.fileId,
                        singleFileWidgetSettings.senderId
                    )
                    val details = fileDetails
                    if (details != null) {
                        WidgetUiModel.SingleFileWidgetUiModel(
                            id = fileDetails.id,
                            parentId = details.parentId,
                            displayName = details.displayName,
                            fileType = details.contentType,
                            fileDate = details.modified,
                            authorName = details.authorName,
                            sender = fileDetails.sender?.toSender()
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            // Other widget types have no locally stored content
            else -> null
        }
    }

    /**
     * Copies the widget's fields unchanged and adds the content, which is null when nothing is
     * stored for the widget.
     */
    private suspend fun prepareWidgetUiModel(widget: Widget): WidgetEntry {
        val uiModel = getWidgetContent(widget)
        return WidgetEntry(
            widget.widgetId,
            widget.parentId,
            widget.key,
            widget.slot,
            widget.priority,
            widget.settings,
            uiModel
        )
    }
}
