/*
 * Turns a link string into navigation: an in-app screen for links on the session's own domain, or
 * a custom tab for anything else. navigateFromUrl tests the link against an ordered chain of
 * patterns, and only the first matching branch runs, so moving a branch changes which screen a
 * link opens. Most branches launch on the class's own coroutine scope and do repository work on
 * apiScheduler. When a module is switched off, the branch reports ModuleNotSupportedException
 * through errorHandler. The handler classes get the navigator itself and read its dependencies
 * through the alias properties.
 */
package app.navigation2

import android.content.Context
import app.chat.storage.SessionPreferences
import app.core.FlowUtils
import app.core.getFileLibraryFolderId
import app.core.getPageIdFromUrl
import app.core.getPageOrWorkspaceId
import app.core.getWikiPageId
import app.core.getWorkspaceIdFromUrl
import app.core.isBlogViewUrl
import app.core.isUrlOfDomain
import app.database.dao.ContactRepositoryBase
import app.repository.AppsRepository
import app.repository.NewsRepository
import app.repository.PageRepository
import app.repository.TimelineInteractor
import app.repository2.CommunityRepository
import app.repository2.FileDetailsRepository
import app.repository2.PrefsDependencies
import app.repository2.Resource
import app.errors2.ErrorStateHandler
import app.util.HttpsUrlBuilder.concat
import app.navigation2.UriHostParser.parseHost
import app.util.showContextToast
import org.koin.core.component.KoinComponent
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.home.news.NewsFeedType
import com.quaranix.messenger.android.io.network.exceptions.AlreadyOnRequestedScreenException
import com.quaranix.messenger.android.io.network.exceptions.ModuleNotSupportedException
import java.net.URI
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

/**
 * The scope joins coroutineCxt with a SupervisorJob, so a failing navigation coroutine does not
 * cancel other launches still running on this navigator.
 */
class UrlNavigator (
    val context: Context?,
    val sharedPrefsStorage: SessionPreferences,
    val navigator: AppNavigator,
    val featureManager: FeatureManager,
    val timelineInteractor: TimelineInteractor,
    val pageRepository: PageRepository,
    val communityRepository: CommunityRepository,
    val settingsRepository: PrefsDependencies,
    val contactRepository: ContactRepositoryBase,
    val newsRepository: NewsRepository,
    val fileDetailsRepository: FileDetailsRepository,
    val appsRepository: AppsRepository,
    val coroutineCxt: CoroutineContext,
    val apiScheduler: CoroutineContext,
    val errorHandler: ErrorStateHandler
    ):CoroutineScope by CoroutineScope(coroutineCxt + SupervisorJob()),
    KoinComponent {

    // The URL handlers (GoTo*FromUrl, goToCommunityFromUrl, OpenTenantUrlCoroutine) reach the same
    // dependencies under these names.
    val appNavigator: AppNavigator get() = navigator
    /**
     * dispatcher, ioContext and apiDispatcher all return apiScheduler, so a handler that switches
     * to any of them runs on the same context the navigator uses.
     */
    val dispatcher: CoroutineContext get() = apiScheduler
    val ioContext: CoroutineContext get() = apiScheduler
    val apiDispatcher: CoroutineContext get() = apiScheduler
    val errorStateHandler: ErrorStateHandler get() = errorHandler
    val prefs: SessionPreferences get() = sharedPrefsStorage
    val fileRepository: FileDetailsRepository get() = fileDetailsRepository


    /**
     * Collects the app lookup as a flow, dropping Loading emissions first, and reacts to every
     * Success or Error it then sees. Success with null data opens nothing. Error always reports
     * ModuleNotSupportedException, whatever the underlying cause.
     */
    fun fetchAndOpenAppActivity(
        parentId: String,
        appId: String,
    ) {
        launch {
            // loading states are skipped, only the final result is handled
            FlowUtils.filterWith(appsRepository.getAppById(parentId, appId)
                .flowOn(apiScheduler)){it !is Resource.Loading}.collect {
                // Any Resource state other than Success or Error is ignored here.
                when (it) {
                    is Resource.Success -> {
                        it.data?.let {
                            navigator.openOtherApps(it)
                        }
                    }
                    is Resource.Error -> {
                        errorHandler.onError(
                            ModuleNotSupportedException())
                    }
                    else -> Unit
                }
            }
        }
    }

    /** Opens a link from content: the app's own screen where the link names one, as [navigateFromUrl] does. */
    fun openUrl(url: String) = navigateFromUrl(url)

    /** Same as [openUrl], under the name the widget holders use. */
    fun navigate(url: String) = navigateFromUrl(url)

    /**
     * Link parsing runs on the caller's thread. Screen opening runs either right away or in a
     * launched coroutine, depending on the branch. Only the duplicate-screen check below throws to
     * the caller; later problems go to errorHandler or a toast.
     */
    fun navigateFromUrl(
        url: String,
        currentUrl: String? = "",
        newsType: NewsFeedType? = NewsFeedType.PERSONAL_TIMELINE
    ) {
        val domain = sharedPrefsStorage.domain

        if (!currentUrl.isNullOrEmpty() && currentUrl == url
            && !url.startsWith("contact://")) throw AlreadyOnRequestedScreenException()

        when {
            url.startsWith("contact://") -> launch {
                val username = url.substringAfter('@')
                val contact = withContext(apiScheduler){
                        contactRepository.fetchBySlugOrId(username)
                        }
                contact?.let {
                    // Here currentUrl is compared with the contact's id. When they match and the
                    // feed is USER_TIMELINE, the repeat is reported rather than thrown. In any
                    // other case the contact opens anyway.
                    if(it.id != currentUrl) {
                        navigator.openContactDetailsUnchecked(username)
                    }
                    else if(newsType?.name == "USER_TIMELINE") {
                        errorHandler.onError(AlreadyOnRequestedScreenException()) }
                    else navigator.openContactDetailsUnchecked(username)
                }
                    ?: kotlin.run {
                        // A lookup that returns null shows a no-permission toast, but only when a
                        // context was given.
                        context?.let { it.showContextToast(R.string.shared_no_permission_subtitle) }
                    }
            }
            url.isUrlOfDomain(domain) &&
                    url.isNotEmpty() && Regex(concat("https://", parseHost(url), "\\/profile\\/([a-z0-9\\-]*)\\/?(activity|info)?")).matches(url) -> launch {
                val slug = if (url.isEmpty()) "" else {
                    val host = URI(url).host
                    val substring = "https://$host/profile/"
                    url.substring(substring.length).split("/").first()
                }
                val contact = withContext(apiScheduler) {
                    contactRepository.fetchBySlugOrId(slug)
                }
                contact?.let {
                    navigator.openContactDetailsUnchecked(slug)
                }
                    ?: kotlin.run {
                        context?.let { it.showContextToast(R.string.shared_no_permission_subtitle) }
                    }
            }
            // Checked before the timeline, page and workspace patterns, so blog-view links always
            // go to news details first.
            url.isBlogViewUrl(domain) -> {
                launch {GoToNewsDetailsFromUrl(url, this@UrlNavigator)() }
            }
            // Anything after "/timeline/item/" matches. With timelines disabled, the error is
            // reported at once, without launching.
            url.isUrlOfDomain(domain) &&
                    url.isNotEmpty() && Regex(concat("https://", parseHost(url), "\\/timeline\\/item\\/(.*)")).matches(url) -> {
                if (featureManager.isTimelineEnabled()) launch {
                    GoToTimelineDetailsFromUrl(this@UrlNavigator, url)()
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }
            // Matches a bare page or one of its timeline or blog apps. Wiki and file-library page
            // links fail this pattern and fall to the branches below.
            url.isUrlOfDomain(domain) && url.isNotEmpty() && Regex(concat("https://", parseHost(url), "\\/pages/([a-z0-9\\-]*)\\/?(apps\\/(timeline|blog)\\/([a-z0-9\\-]*))?")).matches(url) -> {
                if (featureManager.isPagesEnabled()) {
                    val pagesId = getPageIdFromUrl(url)
                    launch {
                        GoToPageFromUrl(this@UrlNavigator, pagesId)()
                    }
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }

            url.isUrlOfDomain(domain) && url.isNotEmpty() && Regex(concat("https://", parseHost(url), "\\/workspaces/([a-z0-9\\-]*)\\/?(apps\\/(timeline|blog)\\/([a-z0-9\\-]*))?")).matches(url) -> {
                if (featureManager.isWorkspacesEnabled()) {
                    val workspacesId = getWorkspaceIdFromUrl(url)
                    launch {
                        goToCommunityFromUrl(workspacesId)
                    }
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }

            url.isUrlOfDomain(domain) &&
                url.isNotEmpty() &&
                Regex(concat("https://", parseHost(url), "\\/files\\/([a-z0-9\\-]*)\\/([a-z0-9\\-]*)\\/?(.*)?")).matches(url) -> {
                val ids = if (url.isEmpty()) listOf() else {
                    val host = URI(url).host
                    val substring = "https://$host/files/"
                    url.substring (substring.length).split("/").take(2)
                }

                launch {
                    GoToFileOrFolderFromUrl(this@UrlNavigator, ids)()
                }
            }

            // The wiki flag sits in the condition itself. With wiki disabled, article links fall
            // through to the later branches and, since the other wiki patterns also require the
            // flag, reach the generic domain branch.
            url.isUrlOfDomain(domain) && url.isNotEmpty() && Regex(
                    concat( "https://",
                    parseHost(url),
                    "\\/(pages|workspaces)\\/([a-z0-9\\-]*)\\/?(apps\\/wiki\\/([a-z0-9\\-]*))\\/list\\/view\\/([a-z0-9\\-]*).*?")
                ).matches(url)
                && featureManager.isWikiEnabled() -> {

                // Takes the path segment after "/list/view/" and cuts off any query. For example,
                // ".../apps/wiki/a1/list/view/art9?x=1" gives "art9". If the prefix pattern finds
                // nothing, the index is 0 and the segment comes from the start of the link.
                val wikiAppId = if (url.isEmpty()) "" else {
                    val host = URI(url).host
                    val substring = concat("https://", host, "/(pages|workspaces)/(.*)/apps/wiki/(.*)/list/view/")
                    val substringEndIndex =
                        Regex(substring).find(url)?.value?.length ?: 0
                    url.substring (substringEndIndex)
                        .split("/").first().let {
                            if(it.contains("?")) it.split("?").first() else it
                        }
                }
                val articleId = getWikiPageId(url)
                val pagesOrWorkspacesId =  getPageOrWorkspaceId(url)
                // This opens the article directly on the caller's thread, without launching.
                navigator.openWikiArticle(
                    wikiAppId, articleId, pagesOrWorkspacesId
                )
            }

            // Wiki links in a workspace that are not article views open the workspace itself, the
            // same way the plain workspace branch does.
            url.isUrlOfDomain(domain) && url.isNotEmpty() &&
                    Regex(concat("https://", parseHost(url), "\\/workspaces/([a-z0-9\\-]*)\\/?(apps\\/wiki\\/([a-z0-9\\-]*))\\/?(.*)?")).matches(url) && featureManager.isWikiEnabled() -> {
                if (featureManager.isWorkspacesEnabled()) {
                    val workspacesId = getWorkspaceIdFromUrl(url)
                    launch {
                        goToCommunityFromUrl(workspacesId)
                    }
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }

            url.isUrlOfDomain(domain) && url.isNotEmpty() &&
                    Regex(concat("https://",
                        parseHost(url),
                        "\\/pages/([a-z0-9\\-]*)\\/?(apps\\/wiki\\/([a-z0-9\\-]*))\\/?(.*)?")).matches(url)
                    && featureManager.isWikiEnabled() -> {
                if (featureManager.isPagesEnabled()) {
                    val appId = getWikiPageId(url)
                    val parentId = getPageIdFromUrl(url)
                    // The page's wiki app is looked up through the apps repository and opened as
                    // another app once it loads.
                    fetchAndOpenAppActivity(appId, parentId)
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }

            url.isUrlOfDomain(domain) && url.isNotEmpty() &&
                    Regex(concat("https://",
                        parseHost(url),
                        "\\/pages/([a-z0-9\\-]*)\\/?(apps\\/file-library\\/([a-z0-9\\-]*))\\/?(.*)?")).matches(url) -> {
                if(featureManager.isPagesEnabled()) {
                    // For a page's file library, the folder id and page id come from the link, and
                    // the app opens through the same async lookup as the wiki case.
                    val appId = getFileLibraryFolderId(url)
                    val parentId = getPageIdFromUrl(url)
                    fetchAndOpenAppActivity(appId, parentId)
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }

            url.isUrlOfDomain(domain) && url.isNotEmpty() &&
                    Regex(concat("https://",
                        parseHost(url),
                        "\\/workspaces/([a-z0-9\\-]*)\\/?(apps\\/file-library\\/([a-z0-9\\-]*))\\/?(.*)?"))
                        .matches(url) -> {
                // Same as the page file library, but gated on workspaces and using the workspace
                // id as parent.
                if(featureManager.isWorkspacesEnabled()) {
                    val appId = getFileLibraryFolderId(url)
                    val parentId = getWorkspaceIdFromUrl(url)
                    fetchAndOpenAppActivity(appId, parentId)
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }

            url.isUrlOfDomain(domain) && url.isNotEmpty() &&
                    (Regex(concat("https://", parseHost(url), "/workspaces\\/([a-z0-9\\-]*)\\/?(apps\\/blog\\/([a-z0-9\\-]*))\\/view\\/([a-z0-9\\-]*).*?")).matches(url))
            -> {
                // Workspace blog article views go to news details, but only when workspaces are
                // enabled.
                if (featureManager.isWorkspacesEnabled()) launch {
                    GoToNewsDetailsFromUrl(url, this@UrlNavigator)()
                }
                else { errorHandler.onError(ModuleNotSupportedException()) }
            }

            // Any other link on the session domain goes to the generic tenant handler.
            url.isUrlOfDomain(domain) -> {
                launch {
                    OpenTenantUrlCoroutine(this@UrlNavigator, url).run()
                }
            }

            else -> {
                // Links on other domains leave the app's screens and open in a custom tab,
                // synchronously.
                navigator.openUrlInCustomTab(url)
            }
        }
    }

}
