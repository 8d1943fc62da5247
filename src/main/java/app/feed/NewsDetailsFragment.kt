/*
 * Shows one news article in a web view together with a bottom sheet for likes, subscription and
 * comments. The fragment connects the web view, its JavaScript bridge and its client to
 * NewsDetailsViewModel, then reacts to the view model's LiveData. A new news item loads the
 * article and fills the header; URL, profile and contact events go to the navigator. Links clicked
 * inside the page and bridge OpenNews events both end in newsDetailsViewModel.setNews. A back
 * press first collapses a full-height sheet, then walks the web view history, and finally tells
 * the host through NewsFragmentListener.
 */
package app.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.chat.storage.NewsItem
import app.core.dpToPxInt
import app.core.parseBlogUrl
import app.dispatch.FileChooserClient
import app.model.News
import app.model.Sender
import com.quaranix.messenger.android.feature.AppNavigator
import app.navigation.BaseWebFragment
import app.navigation.BridgeCallback
import app.navigation.NavigationEvent
import app.repository2.RefreshStateHolder
import app.wiki.LongClickDispatcher
import webview.session.WebViewSessionInjector
import app.channel.ui.NotificationCanceller
import app.ui3.configureForFileUpload
import app.ui3.fadeIn
import app.ui3.fadeOut
import com.quaranix.esa.engage.android.R
import app.databinding.NewsDetailsBinding as FragmentNewsDetailsBinding
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.views.SocialComponents2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garranor.viewbindingdelegate.viewBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsDetailsFragment : BaseWebFragment(R.layout.fragment_news_details), BridgeCallback {
    private val newsDetailsViewModel: NewsDetailsViewModel by viewModel()
    /**
     * Host activity, set in onAttach and cleared in onDetach. It is used to leave the screen when
     * back has no history left to walk.
     */
    private var listener: NewsFragmentListener? = null
    @JvmField var sessionHelper: NewsItem? = null
    /**
     * Holds the session injection launched in onViewCreated on a fresh start. It stays null after
     * a state restore, because injection is skipped then.
     */
    var loadJob: Job? = null

    private val notificationService: NotificationCanceller by inject()
    val binding: FragmentNewsDetailsBinding by viewBinding(FragmentNewsDetailsBinding::bind)

    /** The view model, under the name the screen's observers and listeners use. */
    val viewModel: NewsDetailsViewModel
        get() = newsDetailsViewModel

    /** The news item shown, under the name the observers use. */
    val newsItem: NewsItem?
        get() = sessionHelper

    /** The chrome client built by createViewBinding. */
    val chromeClient: FileChooserClient
        get() = viewBinding

    /** Holds the refresh triggers of the news screens. */
    val refreshStateHolder: RefreshStateHolder
        get() = urlRouter

    /** The context links of the article are opened in. */
    val navigationContext: Context
        get() = requireContext()

    /**
     * Returns the base fragment's repository. It is used once in onViewCreated to inject the
     * session into the web view.
     */
    fun getSessionInjector(): WebViewSessionInjector = repository

    /** Sets the news item the screen shows. */
    fun setSessionHelper(newsItem: NewsItem) {
        sessionHelper = newsItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The client keeps only a weak reference to the fragment, so a pending file chooser does not
     * keep a destroyed fragment in memory; onActivityResult reads its callback and photo path.
     */
    override fun createViewBinding() = FileChooserClient(WeakReference(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time because onBackPressed relies on the host to leave the screen.
        if (context is NewsFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Returns true in every case, so the result never reports an unhandled press. An expanded
     * sheet whose height is MATCH_PARENT, which updateSocialComponentsLayout sets when commenting
     * is allowed, is collapsed and nothing else happens. Otherwise the comments fragment is asked
     * to send its comment, and the web view history is tried next.
     */
    fun onBackPressed(): Boolean {
        val sheetBehavior: BottomSheetBehavior<ConstraintLayout> =
            BottomSheetBehavior.from(binding.socialComponentsContainer)

        val isEventHandled = when {
            sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED &&
                binding.socialComponentsContainer.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                true
            }

            else -> {
                (childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment)
                    .sendComment()
                false
            }
        }
        if (!isEventHandled) {
            val webView = binding.webView

            // Go back to the previously visited article, or leave the screen when there is none
            if (!newsDetailsViewModel.goBack(webView)) {
                listener?.onFeedUpdated()
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.reload -> {
                        webView.reload()
                        true
                    }

                    else -> false
                }
            }
            scrollToBottomOverlay.setOnClickListener {
                requireView().findViewById<View>(R.id.scrollToBottomOverlay).fadeOut()
                (
                    childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
                    ).commentsLayoutManager.scrollToPosition(1)
            }

            // Liking flips the view model's current flag. The subscription toggle treats a null
            // state as unsubscribed: null != true gives setIsSubscribing(true).
            with(
                requireView().findViewById<SocialComponents2>(
                    R.id.socialComponents2
                )
            ) {
                setOnLikeClickListener { newsDetailsViewModel.setIsLiked(!newsDetailsViewModel.isLiked) }
                setOnLikeCountListener(LongClickDispatcher(this@NewsDetailsFragment))
                setOnToggleSubscriptionClickListener { newsDetailsViewModel.setIsSubscribing(newsDetailsViewModel.subscribingState.value != true) }
            }

            configureWebView(webView)
            webView.configureForFileUpload()
            webView.webViewClient = webViewClient
            webView.webChromeClient = chromeClient
            // The bridge gets its callback, web view and storage before the next line exposes it
            // to page scripts, so calls from the page find it configured.
            with(eventBridge) {
                callBack = this@NewsDetailsFragment
                this.webView = WeakReference(binding.webView)
                this.sharedPrefsStorage = this@NewsDetailsFragment.sharedPrefsStorage
            }
            webView.addJavascriptInterface(eventBridge, "AndroidJavascriptBridge")
            cookieManager.acceptThirdPartyCookies(webView)

            newsDetailsViewModel.newsItemData.observe(viewLifecycleOwner) {
                // Each article set is loaded with force, so the web view shows it even on a like url.
                loadArticle(it, true)
                articleTitle.text = it.title
                senderName.text = it.senderName
                requireView().findViewById<TextView>(R.id.authorLabel).text = it.author?.displayName
                (childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment).setCommentable(it)
            }

            newsDetailsViewModel.errorData.observe(viewLifecycleOwner) {
                articleErrorViewContainer.isVisible = it != null
            }

            newsDetailsViewModel.externalUrlData.observe(viewLifecycleOwner) {
                navigator.openUrlInBrowser(it)
            }

            newsDetailsViewModel.profileIdData.observe(viewLifecycleOwner) { (senderId, sender) ->
                navigator.openSenderTarget(sender)
            }

            newsDetailsViewModel.openProfileData.observe(viewLifecycleOwner) {
                navigator.openContactDetails(it)
            }

            newsDetailsViewModel.titleData.observe(viewLifecycleOwner) {
                toolbar.title = it
            }

            // isFeatureEnabled decides once, at view creation, whether the social sheet is shown.
            // Without it the input box loses its bottom padding and the sheet toggle below is not
            // wired.
            binding.socialComponentsContainer.isVisible = newsDetailsViewModel.isFeatureEnabled()
            if (!newsDetailsViewModel.isFeatureEnabled()) {
                binding.inputBox.setPadding(0, 0, 0, 0)
            }

            if (newsDetailsViewModel.isFeatureEnabled()) {
                requireView().findViewById<SocialComponents2>(
                    R.id.socialComponents2
                ).setOnClickListener {
                    if (binding.socialComponentsContainer.visibility == View.VISIBLE) {
                        binding.socialComponentsContainer.visibility = View.GONE
                    } else {
                        binding.socialComponentsContainer.visibility = View.VISIBLE
                    }
                }
            }

            // The sheet state is driven in two ways: the view model's sheetState LiveData sets it,
            // and InputBoxSheetCallback receives the sheet's own state changes along with the
            // binding.
            val behaviour = BottomSheetBehavior.from(binding.socialComponentsContainer)
            behaviour.addBottomSheetCallback(InputBoxSheetCallback(this@NewsDetailsFragment, binding))

            newsDetailsViewModel.sheetState.observe(viewLifecycleOwner) {
                behaviour.state = it
            }

            newsDetailsViewModel.commentsEnabled.observe(viewLifecycleOwner) { cEnabled ->
                if (cEnabled) {
                    scrollToBottomOverlay.fadeIn()
                } else {
                    // INVISIBLE rather than GONE keeps the overlay's space in the layout.
                    scrollToBottomOverlay.visibility = View.INVISIBLE
                }
            }

            newsDetailsViewModel.likeCount.observe(viewLifecycleOwner) { likes ->
                (childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment)
                    .setLikeCount2(likes.count)
                requireView().findViewById<SocialComponents2>(R.id.socialComponents2).setLikeState(likes.likedBySender)
            }

            newsDetailsViewModel.likesEnabled.observe(viewLifecycleOwner) { lEnabled ->
                socialComponents.likesText.isVisible = lEnabled
            }

            newsDetailsViewModel.subscribingState.observe(viewLifecycleOwner) { shouldSubscribe ->
                with(socialComponents.subscribeBtn) {
                    text = context.getString(
                        if (shouldSubscribe) {
                            R.string.subscribed
                        } else {
                            R.string.subscribe
                        }
                    )
                    isEnabled = true
                }

                // While the container is hidden, every subscription change also resets the sheet
                // to collapsed.
                if(binding.socialComponentsContainer.visibility==View.GONE) {
                    behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            // Session injection runs only on a fresh start; after recreation the saved web view
            // state restored below is used instead.
            if (savedInstanceState == null) {
                loadJob = launch {
                    getSessionInjector().injectSession(binding.webView)
                }
            }

            with(webViewClient) {
                webView = binding.webView
                // URLs the page navigates to are parsed as blog URLs and passed to setNews, so
                // in-page navigation follows the same view model path as bridge OpenNews events.
                overrideUrlCallBack = { url ->
                    newsDetailsViewModel.setNews(parseBlogUrl(url))
                }
            }
            // Restore the old state of the WebView
            savedInstanceState?.let(binding.webView::restoreState)

            with(childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment) {
                // Each change in the comment count lets the view model decide whether to load
                // more.
                setCountChangedListener { count ->
                    newsDetailsViewModel.loadMoreIfNecessary(count)
                }
            }
            refreshStateHolder.refreshNews.observe(viewLifecycleOwner) { refresh ->
                (childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment)
                    .sendRefreshData(refresh)
            }
        }
    }

    /**
     * Completes a pending web file chooser. For request 1 with RESULT_OK, a result with no data
     * string but a camera photo path yields that photo: intent null and photoPath "/x.jpg" give
     * [Uri.parse("/x.jpg")]. Otherwise the intent's data URI is used, or null if there is none.
     * Other request codes and non-OK results go to the base class and deliver null. The callback
     * is cleared afterwards in every case, so a later chooser starts without it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val messageCallback = chromeClient.filePathCallback
        val cameraPath = chromeClient.photoPath
        val results: Array<Uri>? = when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // file chooser request
                    1 -> {
                        when {
                            (intent == null || intent.dataString == null) && cameraPath != null -> {
                                arrayOf(Uri.parse(cameraPath))
                            }

                            else -> {
                                intent?.dataString?.let {
                                    arrayOf(Uri.parse(it))
                                }
                            }
                        }
                    }
                    else -> {
                        super.onActivityResult(requestCode, resultCode, intent)
                        null
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, intent)
                null
            }
        }
        with(messageCallback) {
            this?.onReceiveValue(results)
        }
        with(chromeClient) {
            filePathCallback = null
        }
    }

    /**
     * While loading, the progress bar takes the web view's place. The social sheet returns only
     * when loading ends and the feature is on.
     */
    fun showProgress(isLoading: Boolean) {
        binding.webView.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.socialComponentsContainer.visibility =
            if (!isLoading && newsDetailsViewModel.isFeatureEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing unless the item has both a sender id and an app id. If the web view already
     * shows a URL with no match for ".+id.*", the article is a different one: its notification,
     * with id news.id.hashCode(), is cancelled and the visited history is cleared. For example, a
     * current URL ending in /news/a1 with news.id "b2" fails the match, so both steps happen. When
     * no URL is loaded yet, neither step happens. NewsDetailsLoadWebViewCoroutine does the actual
     * load.
     */
    fun loadArticle(news: News, isRead: Boolean) {
        if (news.senderId == null || news.appId == null) return
        with(binding.webView) {
            url?.let {
                val regex =
                    ".+${news.id}.*".toRegex()
                if (!regex.matches(it)) {
                    notificationService.cancel(news.id.hashCode())
                    newsDetailsViewModel.visitedNewsItems.clear()
                }
            }
            updateSocialComponentsLayout(news)
            if (news.senderId != null && news.appId != null) {
                launch {
                    NewsDetailsLoadWebViewCoroutine(
                        this@NewsDetailsFragment,
                        news,
                        this@with,
                        isRead
                    ).run()
                }
            }
        }
    }

    /**
     * Sizes the sheet from the item's permissions, where null permissions count as no rights.
     * Commenting gives a full-height sheet, like only gives a 58 dp strip, and neither gives zero
     * height. The input box keeps a 58 dp bottom padding unless both rights are off.
     */
    private fun updateSocialComponentsLayout(news: News) {
        val canComment = news.permissions?.comment == true
        val canLike = news.permissions?.like == true

        val hideSocialComponents = !canComment && !canLike
        with(binding) {
            socialComponentsContainer.layoutParams.height = when {
                canComment -> ViewGroup.LayoutParams.MATCH_PARENT
                hideSocialComponents -> 0
                else -> dpToPxInt(58)
            }
            inputBox.setPadding(
                0,
                0,
                0,
                if (hideSocialComponents) 0 else dpToPxInt(58)
            )
        }
    }

    /**
     * Only the web view state is saved. When this bundle comes back, onViewCreated restores it and
     * skips session injection.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.webView.let {
            it.saveState(outState)
        }
    }

    /**
     * Handles events raised by page scripts through the JavaScript bridge. Profile and
     * external-URL events are dropped when their id or URL is null. A page opens as Sender.EMPTY
     * copied with the given id or slug and the type name "page".
     */
    override fun onBridgeEvent(data: NavigationEvent) {
        when (data) {
            is NavigationEvent.OpenNews -> newsDetailsViewModel.setNews(data.news)

            is NavigationEvent.OpenProfile -> data.userId?.let(newsDetailsViewModel::openProfile)

            is NavigationEvent.OpenExternal -> data.url?.let(newsDetailsViewModel::openExternalUrl)

            is NavigationEvent.OpenFile -> {
                navigator.openFileDetails(data.file)
            }

            is NavigationEvent.OpenPage -> {
                navigator.openSenderTarget(
                    Sender.EMPTY.copy(
                        id = data.idOrSlug,
                        typeName = "page"
                    )
                )
            }
        }
    }
}
