/*
 * Builds a cold flow that, when collected, goes through each widget in a widget-list response body
 * in order, fetches content for it by its type, and stores that content in the repository's DAOs.
 * After all widgets are handled it emits the original response unchanged. Each widget waits on the
 * network and database calls of the one before it. Most branches catch IllegalStateException and
 * pass it to the repository's error handler, so one failing widget does not stop the rest. The
 * downloads, single-file and poll paths have no catch here, so their exceptions end the flow.
 */
package widget.repository

import app.model.Widget
import app.sync.unwrapBody
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class ProcessWidgetResponseFlow(
    private val response: Response<List<Widget>>,
    private val repository: WidgetRepositoryImpl,
) {

    operator fun invoke() = flow {
        // A null body, as with an error response, processes nothing, but the response is still
        // emitted below.
        response.body()?.forEach { widget ->
            processWidget(widget)
        }
        // Emitted only after every widget is processed, so collectors see the response once the
        // stored data is in place.
        emit(response)
    }

    private suspend fun processWidget(widget: Widget) {
        // Keys not listed fall through to else and are ignored.
        when (widget.key) {
            WidgetType.LATESTFILES -> try {
                repository.latestFilesDao.upsert(repository.fetchLatestFiles(widget))
            } catch (e: IllegalStateException) {
                repository.errorHandler.handle(e)
            }

            WidgetType.DOWNLOADS -> repository.fetchDownloadsWidget(widget)
            WidgetType.VIDEO -> try {
                repository.videoPreviewDataDao.upsert(repository.fetchVideoPreview(widget))
            } catch (e: IllegalStateException) {
                repository.errorHandler.handle(e)
            }

            WidgetType.SINGLEFILE -> fetchSingleFileDetails(widget)
            WidgetType.BLOGARTICLE -> try {
                repository.latestBlogArticleDao.upsert(repository.fetchBlogArticleWidget(widget))
            } catch (e: IllegalStateException) {
                repository.errorHandler.handle(e)
            }

            WidgetType.BLOG -> try {
                repository.latestBlogArticleDao.upsertAll(repository.fetchLatestBlogArticles(widget))
            } catch (e: IllegalStateException) {
                repository.errorHandler.handle(e)
            }

            WidgetType.SUGGESTEDBLOGARTICLES -> try {
                repository.latestBlogArticleDao.upsertAll(repository.fetchRecommendedArticles(widget))
            } catch (e: IllegalStateException) {
                repository.errorHandler.handle(e)
            }

            WidgetType.WIKI -> try {
                repository.wikiArticleWidgetDao.upsertAll(repository.fetchLatestWikiArticles(widget))
            } catch (e: IllegalStateException) {
                repository.errorHandler.handle(e)
            }

            WidgetType.WIKIARTICLE -> try {
                // A null article leaves the stored wiki data as it is.
                repository.fetchWikiArticle(widget)?.let {
                    repository.wikiArticleWidgetDao.upsert(it)
                }
            } catch (e: IllegalStateException) {
                repository.errorHandler.handle(e)
            }

            WidgetType.USERPROFILE -> fetchUserProfile(widget)
            WidgetType.POLL -> fetchPollWidget(widget)
            else -> Unit
        }
    }

    private suspend fun fetchPollWidget(widget: Widget) {
        (widget.settings as? WidgetSettings.PollWidgetSettings)?.apply {
            // Each option is turned into an answer tied to this widget's id, and all answers are
            // stored before votes and results are fetched for the same id.
            options.map { option -> option.toPollAnswer(widget.widgetId) }
                .also { answers ->
                    repository.pollAnswerDao.upsertAll(answers)
                }

            repository.fetchPollWidgetVotes(widget.widgetId)
            repository.fetchPollWidgetResults(widget.widgetId)
        }
    }

    private suspend fun fetchSingleFileDetails(widget: Widget) {
        // If the widget refers to a file, fetch its details and save it to db
        (widget.settings as? WidgetSettings.SingleFileWidgetSettings)?.run {
            // Only a successful file response is unwrapped. The sender is then fetched separately,
            // and if its body is null, both authorName and sender are stored as null.
            repository.coyoApi.getFileDetails(senderId, fileId).takeIf { it.isSuccessful }
                ?.unwrapBody<FileDetailsResponse>()?.toFileDetails()?.let { file ->
                    val sender = repository.coyoApi.getSenderById(senderId).body()
                    repository.fileDetailsDao.upsert(
                        file.copy(authorName = sender?.displayName, sender = sender)
                    )
                }
        }
    }

    private suspend fun fetchUserProfile(widget: Widget) {
        (widget.settings as WidgetSettings.UserProfileWidgetSettings)
            .selectedUser.let { userId ->
                // Check if the contact exists already before fetching it from the API.
                if (repository.contactDao.findContact(userId) == null) {
                    // Catches any Exception, which is wider than the IllegalStateException used in
                    // processWidget.
                    try {
                        repository.coyoApi.getContact(userId).body()?.toContact()?.let { contact ->
                            repository.contactDao.upsert(contact)
                        }
                    } catch (e: Exception) {
                        repository.errorHandler.handle(e)
                    }
                }
            }
    }
}
