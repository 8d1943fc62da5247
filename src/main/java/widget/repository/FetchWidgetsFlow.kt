/*
 * Loads one parent's widget layout from the API, turns it into a flat list of app-side Widget
 * models and sends that list to a flow collector as a single successful Retrofit response.
 * FetchWidgetsFlow holds everything one load needs, and its invoke operator runs the request, the
 * walk over rows and slots, and the emit in one pass. Each server settings response is mapped to a
 * WidgetSettings subtype. Widgets hidden on mobile or with an unknown key are dropped. Any failure
 * along the way, including a bad HTTP response, goes to the repository's error handler, and
 * nothing is emitted in that case.
 */
package widget.repository

import app.model.Widget
import app.subscription.model.DefaultWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.ButtonWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.BlogArticleWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.BookmarkingWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.CalloutWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.DividerWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.HeadlineWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.ImageWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.LatestWikiArticlesWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.MediaWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.PollWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.RTEWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.RecommendedBlogArticlesWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.SingleFileWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.TeaserWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.TextWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.UserProfileWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.VideoWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetSettingsResponse
import com.quaranix.messenger.android.io.persistence.data.ButtonType
import com.quaranix.messenger.android.io.persistence.data.CalloutAlertType
import com.quaranix.messenger.android.io.persistence.data.HeadlineTextSize
import com.quaranix.messenger.android.io.persistence.data.TeaserSlide
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import java.util.Locale

/**
 * Bundles the inputs for one layout load with the collector that receives the result. The
 * repository supplies both the API client and the error handler, and networkId, parentId and
 * optional layoutKey together form the layout id. Because invoke is an operator, an instance is
 * run by calling it like a function.
 */
class FetchWidgetsFlow(private val repository: WidgetRepositoryImpl,
                       private val layoutKey: String?,
                       private val networkId: String,
                       private val parentId: String,
                       private val parentType: String,
                       private val collector: FlowCollector<Response<List<Widget>>>) {

    /**
     * Reports its result only through the collector, and reports it at most once. A failed load
     * emits nothing and returns normally after the error handler has run, so a caller waiting on
     * the flow sees no value rather than an exception.
     */
    suspend operator fun invoke() {
        // The try wraps the whole io block, so request errors, mapping errors and errors thrown by
        // the collector's emit all end in the same handler.
        try {
            io {
                // The layout id is made of networkId and parentId joined by dashes, plus the
                // layout key when one is given. For example, networkId "n1", parentId "p7" and key
                // "main" give "n1-p7-main", and a null key gives "n1-p7".
                val layoutId = layoutKey?.let { "$networkId-$parentId-$it" } ?: "$networkId-$parentId"
                // includeWidgets is set to true because the mapping below reads the widget
                // responses from layout.widgets and makes no second request for them.
                val response = repository.coyoApi.getWidgetLayout(layoutId, parentId, includeWidgets = true, parentType = parentType)
                // body() is read before the status check, so it may be null both for error
                // responses and for a successful response with an empty body. The single check
                // below covers both cases.
                val layout = response.body()
                if(!response.isSuccessful || layout == null)  {
                    // This exception has no message. It only moves control into the outer catch,
                    // so a non-2xx status or missing body is reported through the same error
                    // handler as a network failure.
                    throw IllegalStateException()
                }
                // The list keeps the order of rows, then slots within a row, then widgets within a
                // slot. Priority is copied onto each widget, but the list is never sorted by it.
                val widgets = mutableListOf<Widget>()
                // A row whose slots are null adds nothing. The safe call on slots skips it instead
                // of failing the load.
                layout.settings.rows.forEach { rowResponse ->
                    rowResponse.slots?.forEach { slotResponse ->
                        val widgetKeys = "layout-${layout.name}-slot-${slotResponse.name}"
                        // Widgets are grouped under a composite key rather than nested in the
                        // slot. A layout named "main" with a slot "left" is looked up as
                        // "layout-main-slot-left". A missing key yields null, and that slot is
                        // skipped.
                        val widgetResponses = layout.widgets[widgetKeys]
                        // Each raw widget response is wrapped in a LayoutWidget before mapping.
                        // Its id, key, slot, priority and settings are read from that wrapper.
                        widgetResponses?.map(::LayoutWidget)?.forEach {
                            // Only an explicit true hides a widget, so null and false both keep
                            // it. As a result, every settings object built below gets hideMobile
                            // false, even though each branch still applies its own null default.
                            if(it.settings._hideMobile != true) {
                                // Uppercasing with Locale.US keeps the enum lookup independent of
                                // the device language, because locale-specific case rules can
                                // change letters such as i. valueOf throws for any name without a
                                // matching constant. The catch turns that into UNSUPPORTED, so an
                                // unknown widget type is skipped instead of aborting the load.
                                val widgetKey = try { WidgetType.valueOf(it.key.uppercase(Locale.US)) } catch (exc: Exception) { WidgetType.UNSUPPORTED }
                                // UNSUPPORTED widgets are never added. Only keys that match a real
                                // WidgetType reach the mapping.
                                if (widgetKey != WidgetType.UNSUPPORTED) {
                                    // The key is resolved again with the same expression. At this
                                    // point it always gives the same value as widgetKey, because
                                    // the UNSUPPORTED case was filtered out just above.
                                    val widget = Widget(
                                            id = it.id,
                                            parentId = parentId,
                                            parentType = parentType,
                                            key = try { WidgetType.valueOf(it.key.uppercase(Locale.US)) } catch (exc: Exception) { WidgetType.UNSUPPORTED },
                                            slot = it.slot,
                                            priority = it.priority,
                                            settings = when(it.settings) {
                                                is TeaserWidgetSettingsResponse -> {
                                                    // The teaser format defaults to "3:1" and the
                                                    // autoplay delay to 5 when the server omits them,
                                                    // and missing slides become an empty list. Inside
                                                    // the slides map, `it` is the slide response, not
                                                    // the outer widget.
                                                    WidgetSettings.TeaserWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            format = it.settings._format ?: "3:1",
                                                            imageHeight = it.settings._imageHeight,
                                                            autoPlayDelay = it.settings._autoplayDelay ?: 5,
                                                            slides = it.settings.slides?.map { TeaserSlide(it._url, it._image, it._newTab, it.headline) } ?: emptyList()
                                                    )
                                                }
                                                is LatestBlogArticlesWidgetSettingsResponse -> {
                                                    // A missing article count becomes 0 and a missing
                                                    // source selection becomes an empty string. The
                                                    // subscription flags, title and hashtag labels are
                                                    // passed through as nullable.
                                                    WidgetSettings.LatestBlogArticleWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            apps = it.settings._app,
                                                            articleCount = it.settings._articleCount ?: 0,
                                                            showTeaserImage = it.settings._showTeaserImage ?: false,
                                                            sourceSelection = it.settings._sourceSelection ?: "",
                                                            onlySubscribed = it.settings._onlySubscribed,
                                                            onlyAutoSubscribed = it.settings._onlyAutoSubscribed,
                                                            showTeaserText = it.settings._showTeaserText ?: false,
                                                            title = it.settings._title,
                                                            hashtagLabels = it.settings._hashtagLabels
                                                    )
                                                }
                                                is RecommendedBlogArticlesWidgetSettingsResponse -> {
                                                    // The recommended-articles settings use the same
                                                    // count and teaser defaults as the latest-articles
                                                    // branch, with the server's layout value copied as
                                                    // given.
                                                    WidgetSettings.RecommendedArticleWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            articleCount = it.settings._articleCount ?: 0,
                                                            showTeaserImage = it.settings._showTeaserImage ?: false,
                                                            showTeaserText = it.settings._showTeaserText ?: false,
                                                            layout = it.settings._layout,
                                                            title = it.settings._title
                                                    )
                                                }
                                                is WikiArticleWidgetSettingsResponse -> {
                                                    // Only the article id is copied. Loading the article
                                                    // itself is left to whatever renders these settings.
                                                    WidgetSettings.WikiArticleWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            articleId = it.settings._articleId
                                                    )
                                                }
                                                is BlogArticleWidgetSettingsResponse -> {
                                                    // Same shape as the wiki article branch: the mobile
                                                    // flag plus the id of one blog article.
                                                    WidgetSettings.BlogArticleWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            articleId = it.settings._articleId
                                                    )
                                                }
                                                is LatestFilesWidgetSettingsResponse -> {
                                                    // The file count is copied without a default, so a
                                                    // missing count stays null here. The blog branches
                                                    // instead fall back to 0.
                                                    WidgetSettings.LatestFilesWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            app = it.settings._app,
                                                            filesCount = it.settings._fileCount,
                                                            title = it.settings._title
                                                    )
                                                }
                                                is DownloadsWidgetSettingsResponse -> {
                                                    // The downloads list is copied as the server sent
                                                    // it, with no filtering or ordering.
                                                    WidgetSettings.DownloadsWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            files = it.settings._files,
                                                            title = it.settings._title
                                                    )
                                                }
                                                is LatestWikiArticlesWidgetSettingsResponse -> {
                                                    // The article count stays nullable here as well,
                                                    // together with the app and sender ids that select
                                                    // where the articles come from.
                                                    WidgetSettings.LatestWikiArticlesWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            appId = it.settings._appId,
                                                            senderId = it.settings._senderId,
                                                            title = it.settings._title,
                                                            articleCount = it.settings._articleCount
                                                    )
                                                }
                                                is HeadlineWidgetSettingsResponse -> {
                                                    // HeadlineTextSize.valueOf is exact and
                                                    // case-sensitive. A size string with no matching
                                                    // constant throws, which ends the whole load in the
                                                    // outer catch, so no widget list is emitted.
                                                    WidgetSettings.HeadlineWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            text = it.settings.text ?: "",
                                                            size = HeadlineTextSize.valueOf(it.settings._headline.size)
                                                    )
                                                }
                                                is TextWidgetSettingsResponse -> {
                                                    // The text widget takes its content from the
                                                    // markdown field, with no default for a missing
                                                    // value.
                                                    WidgetSettings.TextWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            text = it.settings.md_text
                                                    )
                                                }
                                                is BookmarkingWidgetSettingsResponse -> {
                                                    // Bookmarks and title are passed through unchanged.
                                                    WidgetSettings.BookmarkingWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            title = it.settings._title,
                                                            bookmarks = it.settings._bookmarks
                                                    )
                                                }
                                                is ImageWidgetSettingsResponse -> {
                                                    // Only the id and sender id of the image are kept,
                                                    // and both become null when the image is absent. The
                                                    // link target and URL are copied as given.
                                                    WidgetSettings.ImageWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            url = it.settings._url,
                                                            imageId = it.settings._image?.id,
                                                            imageSenderId = it.settings._image?.senderId,
                                                            linkTarget = it.settings._linkTarget
                                                    )
                                                }
                                                is VideoWidgetSettingsResponse -> {
                                                    // URL, title and description are copied directly,
                                                    // with no defaults.
                                                    WidgetSettings.VideoWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            url = it.settings._url,
                                                            title = it.settings.title,
                                                            description = it.settings.description
                                                    )
                                                }
                                                is DividerWidgetSettingsResponse -> {
                                                    // The divider's optional text is copied as is.
                                                    WidgetSettings.DividerWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            text = it.settings.text
                                                    )
                                                }
                                                is CalloutWidgetSettingsResponse -> {
                                                    // The callout's alert class is matched against each
                                                    // CalloutAlertType constant's alertClass, and the
                                                    // first match wins. A class that matches no constant
                                                    // becomes UNSUPPORTED rather than failing, unlike
                                                    // the headline size lookup.
                                                    val alertType = it.settings._callout.alertClass.let { alertClass -> CalloutAlertType.values().firstOrNull { it.alertClass == alertClass } } ?: CalloutAlertType.UNSUPPORTED
                                                    // The resolved alert type is stored as
                                                    // calloutScreen, next to the markdown text.
                                                    WidgetSettings.CalloutWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            text = it.settings.md_text,
                                                            calloutScreen = alertType
                                                    )
                                                }
                                                is ButtonWidgetSettingsResponse -> {
                                                    // Button styles are resolved the same way: the first
                                                    // ButtonType whose btnClass equals the server's
                                                    // class wins, and UNSUPPORTED covers an unknown
                                                    // class.
                                                    val btnType = it.settings._button.btnClass.let { btnClass -> ButtonType.values().firstOrNull { it.btnClass == btnClass } } ?: ButtonType.UNSUPPORTED
                                                    // The button keeps its label, its target URL and the
                                                    // resolved type.
                                                    WidgetSettings.ButtonWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            text = it.settings.text,
                                                            url = it.settings._url,
                                                            buttonType = btnType
                                                    )
                                                }
                                                is UserProfileWidgetSettingsResponse -> {
                                                    // showInfo defaults to false and the selected user
                                                    // is passed through.
                                                    WidgetSettings.UserProfileWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            selectedUser = it.settings._selectedUser,
                                                            showInfo = it.settings._showInfo ?: false
                                                    )
                                                }
                                                is SingleFileWidgetSettingsResponse -> {
                                                    // Each of the four hide flags defaults to false, so
                                                    // by default date, sender, preview and download are
                                                    // all shown. The file and sender ids are copied
                                                    // unchanged.
                                                    WidgetSettings.SingleFileWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            hideDate = it.settings._hideDate ?: false,
                                                            hideSender = it.settings._hideSender ?: false,
                                                            hidePreview = it.settings._hidePreview ?: false,
                                                            hideDownload = it.settings._hideDownload ?: false,
                                                            fileId = it.settings._fileId,
                                                            senderId = it.settings._senderId,
                                                            title = it.settings.title
                                                    )
                                                }
                                                is MediaWidgetSettingsResponse -> {
                                                    // Album and media are carried over from the response
                                                    // without changes.
                                                    WidgetSettings.MediaWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            album = it.settings.album,
                                                            media = it.settings._media
                                                    )
                                                }
                                                is RTEWidgetSettingsResponse -> {
                                                    // The HTML content is stored as received. Any
                                                    // sanitising or rendering happens wherever these
                                                    // settings are displayed.
                                                    WidgetSettings.RTEWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            htmlContent = it.settings.html_content
                                                    )
                                                }
                                                is PollWidgetSettingsResponse -> {
                                                    // The poll settings are copied field by field with
                                                    // no defaults, including the options list and
                                                    // nextOptionId.
                                                    WidgetSettings.PollWidgetSettings(
                                                            hideMobile = it.settings._hideMobile ?: false,
                                                            frozen = it.settings._frozen,
                                                            showResults = it.settings._showResults,
                                                            anonymous = it.settings._anonymous,
                                                            question = it.settings.question,
                                                            description = it.settings.description,
                                                            maxAnswers = it.settings._maxAnswers,
                                                            nextOptionId = it.settings._nextOptionId,
                                                            options = it.settings._options
                                                    )
                                                }
                                                is DefaultWidgetSettingsResponse -> WidgetSettings.HiddenWidgetSettings
                                            }
                                    )
                                    // A DefaultWidgetSettingsResponse is still added, as
                                    // HiddenWidgetSettings. Such widgets keep their place in the
                                    // list rather than being dropped the way UNSUPPORTED keys are.
                                    widgets += widget
                                }
                            }
                        }
                    }
                }
                // Response.success wraps the list as a successful HTTP response, so collectors
                // read the same Response type whether or not data arrived. An empty layout emits
                // an empty list instead of an error.
                collector.emit(Response.success(widgets))
            }
        } catch (exc: Exception) {
            // All exceptions end here, from the status check to enum lookups to the emit. The
            // handler is the only place a failure is reported, because invoke returns normally
            // afterwards.
            repository.errorHandler.handle(exc)
        }
    }
}
