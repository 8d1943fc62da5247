/*
 * Defines the closed set of display models a widget can carry, with one data class per widget
 * kind, so equality and copy come from the constructor fields. Because the hierarchy is sealed, a
 * when over WidgetUiModel can be exhaustive without an else branch. Adding a subclass makes every
 * such exhaustive when fail to compile until it handles the new case.
 */
package app.widgets

import androidx.lifecycle.LiveData
import app.model.LatestBlogArticle
import app.model.LatestFiles
import app.model.PollAnswer
import app.model.Sender
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget

sealed class WidgetUiModel {

   data class UserProfileWidgetUiModel(
        val id: String,
        @JvmField
        val displayName: String,
        @JvmField
        val email: String?,
        @JvmField
        val mobileNumber: String?,
        @JvmField
        val jobTitle: String?,
        @JvmField
        val department: String?,
        val avatar: String?,
        val color: String?,
        val displayNameInitials: String,
        @JvmField
        val emailLabel: LiveData<String>,
        @JvmField
        val phoneLabel: LiveData<String>,
        @JvmField
        val departmentLabel: LiveData<String>,
        val externalWorkspaceMember: Boolean
    ) : WidgetUiModel()

    /**
     * fileDate is the only non-nullable field here, so a Long must always be supplied even when
     * the others are null.
     */
    data class SingleFileWidgetUiModel(
        val id: String?,
        val parentId: String?,
        val displayName: String?,
        val fileType: String?,
        val fileDate: Long,
        val authorName: String?,
        val sender: Sender?
    ) : WidgetUiModel()

    data class VideoWidgetUiModel(val thumbnailUrl: String?) : WidgetUiModel()

    data class BlogArticleWidgetUiModel(val blogArticleWidgetData: LatestBlogArticle?) : WidgetUiModel()

    data class WikiArticleWidgetUiModel(val wikiArticleWidgetData: WikiArticleWidget?) : WidgetUiModel()

    data class PollWidgetAnswerUiModel(
        val totalAnswers: Int,
        val voteLimitReached: Boolean,
        val pollAnswer: List<PollAnswer>
    ) : WidgetUiModel()

    data class BlogArticlesWidgetUiModel(
        val latestBlogs: List<LatestBlogArticle>
    ) : WidgetUiModel()

    data class LatestFilesWidgetUiModel(
        val latestFilesData: LatestFiles?
    ) : WidgetUiModel()

    data class LatestWikiArticlesWidgetUiModel(val latestWikiArticles: List<WikiArticleWidget>) : WidgetUiModel()
}
