/*
 * Shows one wiki article in a web view, with its sub-articles listed below, like and subscribe
 * controls, and a comments bottom sheet. onViewCreated wires everything. On a fresh start it
 * injects the session into the web view. It sets up the web clients and a JavaScript bridge whose
 * page events come back through onBridgeEvent. It also attaches observers and click listeners,
 * each told apart by an integer code. Shared state such as sender and app lives in lateinit
 * fields, and nullable accessors check them before use. A back press first collapses a full-height
 * comment sheet, then steps back through the view model's stack of opened articles.
 */
package app.wiki

import app.navigation.BaseWebFragment
import app.navigation.BridgeCallback
import app.navigation.NavigationEvent
import app.navigation.EventBridge
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import com.quaranix.messenger.android.views.InputBox
import com.quaranix.messenger.android.views.SocialComponents2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import app.util.fragmentViewBinding
import app.ui3.hideKeyboard
import app.ui3.setWebViewDataDirectory
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent as KeyboardUtils
import app.dispatch.FileChooserClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.Sender
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding.WikiDetailsBinding
import app.di.FragmentMenuItemListener
import app.navigation2.openUrl
import app.image.AvatarImageLoader
import java.lang.ref.WeakReference
import app.wiki.WikiDetailObserver as WikiDetailsObserver
import app.wiki.WikiClickListener as WikiDetailsClickListener
import app.wiki.WikiArticleAdapter2 as SubArticlesAdapter
import app.wiki.LongClickDispatcher as WikiLikeCountListener

class WikiDetailsFragment : BaseWebFragment(R.layout.fragment_wiki_details), BridgeCallback, WikiAppBaseFragment {

    val binding: WikiDetailsBinding by fragmentViewBinding(WikiDetailsBinding::bind)
    val avatarLoader: AvatarImageLoader by inject()
    /**
     * Created on first use, so the recycler and adapterLazy share the same adapter instance.
     */
    private val adapter by lazy { SubArticlesAdapter(this) }

    val viewModel: WikiArticleViewModel by viewModel()

    /** The article's view model, under the name the observers and listeners use. */
    val wikiViewModel: WikiArticleViewModel
        get() = viewModel

    /** The avatar loader, under the name the observers use. */
    val services: AvatarImageLoader
        get() = avatarLoader

    /** The page or community the article belongs to, once it has arrived; null before. */
    var bridgeEvents: Sender?
        get() = if (::sender.isInitialized) sender else null
        set(value) {
            // A null assignment is ignored because a lateinit field cannot hold null, so the
            // earlier sender stays.
            if (value != null) sender = value
        }

    /** The sub-article list's adapter. */
    val adapterLazy: Lazy<SubArticlesAdapter>
        get() = lazyOf(adapter)
    lateinit var sender: Sender
    lateinit var app: AppResponse
    /**
     * Holds the session-injection job started in onViewCreated; it stays null when the fragment is
     * restored from saved state.
     */
    var launchedJob: Job? = null
    var isArticleLoaded = false
    var article: WikiArticle? = null

    /** The bridge the article page talks to. */
    private val ewsbridge: EventBridge
        get() = eventBridge

    /** The wiki app, once it has loaded; null before. */
    fun appOrNull(): AppResponse? = if (::app.isInitialized) app else null

    /** A sub-article opens in its own wiki screen. */
    override fun onWikiClick(wikiArticle: WikiArticle) {
        // A missing sender id is passed on as an empty string.
        appNavigator.openWikiArticle(wikiArticle.id, wikiArticle.appId, wikiArticle.senderId ?: "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements WikiAppBaseFragment becomes the listener; otherwise
        // onArticleChanged forwards nothing.
        if (context is WikiAppBaseFragment) {
            listener = context
        }
    }

    private var listener: WikiAppBaseFragment? = null
    /**
     * Holds this fragment through a weak reference, so the client does not keep the fragment from
     * being collected.
     */
    override fun createViewBinding(): FileChooserClient = FileChooserClient(WeakReference(this))

    /**
     * Dispatches on the event's type; any other type of event is ignored.
     */
    override fun onBridgeEvent(data: NavigationEvent) {
        if (data is NavigationEvent.OpenProfile) {
            try {
                // A null or empty user id opens nothing.
                if (!data.userId.isNullOrEmpty()) {
                    appNavigator.openContactDetailsUnchecked(
                        data.userId ?: ""
                    )
                }
            } catch (e: Exception) {
                // the profile could not be opened, show the missing access message instead
                viewModel.missingAccessMessage.observe(
                    viewLifecycleOwner, WikiDetailsObserver(this, 9)
                )
            }
        } else if (data is NavigationEvent.OpenExternal) {
            data.url?.let {
                requireContext().openUrl("https://${sharedPrefsStorage.domain}$it")
            }
        } else if (data is NavigationEvent.OpenNews) {
            appNavigator.openNews(data.news)
        } else if (data is NavigationEvent.OpenFile) {
            appNavigator.openFileDetails(data.file)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the web view's history in the bundle so that onViewCreated can restore it.
        binding.articleWebView.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Session injection runs only on a fresh start; a recreated web view gets its state back
        // from the bundle instead.
        if(savedInstanceState == null) {
            launchedJob = launch {  repository.injectSession(webView = binding.articleWebView) }
        }
        savedInstanceState?.let(binding.articleWebView::restoreState)
        binding.articleWebView.run {
            configureWebView(this)
            // Gives the fragment's client this web view before the client is installed on it.
            this@WikiDetailsFragment.webViewClient.webView = this
            setWebViewDataDirectory()
            webViewClient = this@WikiDetailsFragment.webViewClient
            webChromeClient = this@WikiDetailsFragment.viewBinding
        }
        // The bridge is given its callback, a weak reference to the web view and the storage
        // before it is exposed to page scripts below.
        ewsbridge.callBack = this
        ewsbridge.webView = WeakReference(binding.articleWebView)
        ewsbridge.sharedPrefsStorage = sharedPrefsStorage

        // Page scripts reach the bridge under this name, and calls arrive through onBridgeEvent.
        binding.articleWebView.addJavascriptInterface(ewsbridge, "AndroidJavascriptBridge")
        cookieManager.acceptThirdPartyCookies(binding.articleWebView)
        // This switch is process-wide and turns off remote debugging of web content for every web
        // view.
        WebView.setWebContentsDebuggingEnabled(false)
        // The observer class takes this fragment plus a code that selects which view model value
        // it handles; the click listeners below use the same pattern.
        viewModel.combinedLiveData.observe(viewLifecycleOwner, WikiDetailsObserver(this, 0))

        viewModel.appLiveData.observe(viewLifecycleOwner, WikiDetailsObserver(this, 2))
        binding.toolbar.setNavigationOnClickListener(WikiDetailsClickListener(this, 2))
        binding.toolbar.setOnMenuItemClickListener(
            FragmentMenuItemListener(this)
        )
        val recycler = binding.subArticlesRecyclerView
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = adapter
        recycler.isNestedScrollingEnabled = false
        // The visit to the article is tracked only when tracking is on, and it runs in the view
        // model's scope.
        if (viewModel.featureManager.isTrackingEnabled()) {
            viewModel.launch {
                TrackWikiArticleReachedCoroutine(viewModel)()
            }
        }
        binding.showMore.setOnClickListener(WikiDetailsClickListener(this, 3))

        // The comments sheet appears only when the feature is enabled; when it is hidden, the
        // article container also loses its padding.
        view.findViewById<FrameLayout>(R.id.fragmentContainer).isVisible = viewModel.isFeatureEnabled()
        if(!viewModel.isFeatureEnabled()){
            binding.articleFragmentContainer.setPadding(0,0,0,0)
        }

        if (viewModel.isFeatureEnabled()) {
            view.findViewById<SocialComponents2>(R.id.socialComponents2).setOnClickListener(WikiDetailsClickListener(this, 4))
        }
        // Uses the same container that onBackPressed checks for the sheet state.
        val bottomBehavior = BottomSheetBehavior.from(view.findViewById<View>(R.id.fragmentContainer))
        val bottomSheetCallback = object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // close the keyboard when the sheet starts being dragged
                if (newState == BottomSheetBehavior.STATE_DRAGGING && KeyboardUtils.isKeyboardVisible(requireActivity())) {
                    view.findViewById<View>(R.id.inputBox).hideKeyboard()
                    // Posts a task to the input box that runs 200 ms later, after the keyboard has
                    // been hidden.
                    view.findViewById<InputBox>(R.id.inputBox).postDelayed(
                        CollapseSheetTask(this@WikiDetailsFragment, 1),
                        200
                    )
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
        bottomBehavior.addBottomSheetCallback(bottomSheetCallback)

        viewModel.loadingState.observe(viewLifecycleOwner, WikiDetailsObserver(this, 3))
        viewModel.reloadingState.observe(viewLifecycleOwner, WikiDetailsObserver(this, 4))
        viewModel.likeCountLiveData.observe(viewLifecycleOwner, WikiDetailsObserver(this, 5))
        viewModel.hasNotificationsLiveData.observe(viewLifecycleOwner, WikiDetailsObserver(this, 6))
        viewModel.commentsCountLiveData.observe(viewLifecycleOwner, WikiDetailsObserver(this, 1))

        // on comment count change
        (childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment).setCountChangedListener { count ->
                viewModel.launch { UpdateCommentCountCoroutine(viewModel, count)() }
        }

        // Like taps, like-count taps and subscription toggles each go to a listener bound to this
        // fragment.
        view.findViewById<SocialComponents2>(R.id.socialComponents2).apply {
            setOnLikeClickListener(WikiDetailsClickListener(this@WikiDetailsFragment, 0))
            setOnLikeCountListener(WikiLikeCountListener(this@WikiDetailsFragment))
            setOnToggleSubscriptionClickListener(WikiDetailsClickListener(this@WikiDetailsFragment, 1))
        }
    }

    override fun onArticleChanged(wikiArticle: WikiArticle) {
        // Forwards the change to the host that onAttach recorded, if there is one.
        listener?.onArticleChanged(wikiArticle)
    }

    fun onBackPressed(): Boolean {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.fragmentContainer)
        // When the sheet is expanded at full height, back only collapses it and the event counts
        // as handled.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && binding.fragmentContainer.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        (childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment).sendComment()
        val webView: WebView = binding.articleWebView
        // With more than one opened article, the current one is popped and the new top is shown
        // again, e.g. a stack of 3 becomes 2 and back is consumed; with 1 or 0 it returns false
        // and the caller handles back.
        return if (viewModel.openedArticles.size > 1) {
            viewModel.openedArticles.pop()
            viewModel.showWidgetLayout(viewModel.openedArticles.peek(), webView, false)
            true
        } else {
            false
        }
    }

}
