package app.navigation2

import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.errors2.LogoutHandler
import app.intent.IntentHandler
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.qualifier.named
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Base for screens that run coroutines on the main thread; work started here is cancelled only
 * through resetJob, so later launches land on a fresh job.
 */
abstract class BaseFragment @JvmOverloads constructor(
    contentLayoutId: Int = 0
) : ScopeFragment(contentLayoutId),
    CoroutineScope {
    val isAttached = AtomicBoolean(false)

    /**
     * Cancels everything launched in this scope and swaps in a new SupervisorJob, so the fragment
     * can launch again afterwards; isAttached is cleared first.
     */
    open fun resetJob() {
        isAttached.set(false)
        job.cancel()
        // The context getter reads job on every access, so coroutines launched after this use the
        // new job.
        job = SupervisorJob()
    }

    open val isFullScreen: Boolean = false

    private var job: Job = SupervisorJob()

    /**
     * Built on first use and needs the fragment attached, since requireContext throws otherwise;
     * it captures coroutineContext at that moment, so a later resetJob does not reach it.
     */
    val urlNavigator: UrlNavigator by lazy {
        UrlNavigator(
            context = requireContext(),
            sharedPrefsStorage = scope.get(),
            navigator = appNavigator,
            featureManager = scope.get(),
            timelineInteractor = scope.get(),
            pageRepository = scope.get(),
            newsRepository = scope.get(),
            fileDetailsRepository = scope.get(),
            coroutineCxt = coroutineContext,
            apiScheduler = scope.get(named("ApiDispatcher")),
            communityRepository = scope.get(),
            errorHandler = scope.get(),
            settingsRepository = scope.get(),
            contactRepository = scope.get(),
            appsRepository = scope.get()
        )
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    val appNavigator: AppNavigator by lazy {
        AppNavigator(
            activity = requireActivity(),
            cacheDir = scope.get(named("CacheDirectory")),
            sharedPrefsStorage = scope.get(),
            modelSyncer = scope.get(),
            featureManager = scope.get(),
        )
    }

    /** The fragment's navigator, under the name screens and observers use. */
    val navigator: AppNavigator
        get() = appNavigator

    fun navigator(): AppNavigator = appNavigator

    val logoutHandler: LogoutHandler by lazy {
        LogoutHandler(
            navigator = appNavigator,
            modelSyncer = scope.get(),
            fileUploader = scope.get(),
            fileTransferManager = scope.get(),
            logoutUseCase = scope.get(),
            apiScheduler = scope.get(named("ApiScheduler"))
        )
    }

    val loadingDialog: CoyoLoadingDialog by lazy {
        // The fragment is held weakly so the dialog does not keep a destroyed fragment alive.
        CoyoLoadingDialog(requireActivity(), WeakReference(this))
    }

    val intentHandler: IntentHandler by lazy {
        IntentHandler(
            context = requireActivity()
        )
    }

    @CallSuper
    open fun onFragmentVisible() {}

    /**
     * Lets the fragment consume the back press; false lets the activity handle it.
     */
    open fun handleBackPressed(): Boolean = false

    /**
     * Lets a home tab set up the shared toolbar when it is shown.
     */
    open fun setupToolbar() {}

    /**
     * Called when this home tab becomes the shown one.
     */
    open fun onFragmentShown() {}

    /**
     * Called when another home tab replaces this one.
     */
    open fun onFragmentHidden() {}

    open fun hideAppBarContent() {
        // Marks the fragment attached as a side effect; only children are hidden, and nothing
        // happens outside HomeActivity or when the container is absent.
        isAttached.set(true)
        (activity as? HomeActivity)
            ?.findViewById<ConstraintLayout>(R.id.homeActivityAdditionalAppBarContent)
            ?.children?.forEach {
                it.visibility = View.GONE
            }
    }

    /**
     * Koin 3.1 opens a fragment's scope without a source; the definitions scoped to a fragment
     * look the fragment itself up in its scope, so the fragment is made the scope's source.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override val scope: org.koin.core.scope.Scope
        get() = super.scope.also { if (it._source == null) it._source = this }
}
