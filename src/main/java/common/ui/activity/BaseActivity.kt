/*
 * Base for the app's activities: it lazily builds navigation, URL-routing and logout helpers from
 * Koin and shares one navigator among them. On each resume it copies managed app restrictions into
 * the session preferences on the main thread, and may force passcode setup. A failed or cancelled
 * app-lock screen closes the task. Unlock state is observed only between start and stop, and Rx
 * subscriptions collected in disposables are disposed on destroy.
 */
package common.ui.activity

import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import animation.FinishCallback
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.errors2.ErrorStateHandler
import app.errors2.LogoutHandler
import app.feature.password.AppLockObserver
import app.navigation2.FeatureManager
import app.navigation2.UrlNavigator
import app.repository.AppsRepository
import app.repository.NewsRepository
import app.repository.PageRepository
import app.repository.TimelineInteractor
import app.repository2.CommunityRepository
import app.repository2.FileDetailsRepository
import app.repository2.PrefsDependencies
import app.settings.AppLockTimeOutDelegate
import app.sync.FileTransferManager
import app.sync.ChannelRepository
import app.sync.ModelSyncer
import app.ui2.LogoutManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import io.reactivex.disposables.CompositeDisposable
import app.intent.IntentHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import io.reactivex.Scheduler
import app.scope.KoinScope
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

@Suppress("LeakingThis")
abstract class BaseActivity @JvmOverloads constructor(
  themeResId: Int = DEFAULT_THEME_RES
) : KoinScope(themeResId), CoroutineScope {

  companion object {
    const val DEFAULT_THEME_RES = 0
    /**
     * Request code both for opening the security screen in onResume and for recognising its result
     * in onActivityResult.
     */
    const val APP_LOCK_REQUEST_CODE = 1704
  }

  /**
   * MainScope uses the main dispatcher, so coroutines started with launch here run on the UI
   * thread.
   */
  private val mainScope = MainScope()
  override val coroutineContext: CoroutineContext
    get() = mainScope.coroutineContext

  val settings: SessionPreferences by inject()

  /**
   * Built once, on first access; navigator, navigator() and the other lazy helpers all reuse this
   * instance.
   */
  val cache: AppNavigator by lazy {
    AppNavigator(
      this,
      get<String>(named("CacheDirectory")),
      settings,
      get<ModelSyncer>(),
      get<FeatureManager>()
    )
  }

  /** The activity's navigator, under the name screens and observers use. */
  val navigator: AppNavigator
    get() = cache

  fun navigator(): AppNavigator = cache

  /**
   * Created on first access, passing this activity's navigator and its main-thread coroutine
   * context together with the named API dispatcher.
   */
  val session: UrlNavigator by lazy {
    val preferences = get<SessionPreferences>()
    val navigator = cache
    val featureManager = get<FeatureManager>()
    val appRepository = get<AppsRepository>()
    val newsRepository = get<NewsRepository>()
    val pageRepository = get<PageRepository>()
    val communityRepository = get<CommunityRepository>()
    val context = coroutineContext
    val apiDispatcher = get<CoroutineContext>(named("ApiDispatcher"))
    val fileDetailsRepository = get<FileDetailsRepository>()
    val errorStateHandler = get<ErrorStateHandler>()
    val prefsDependencies = get<PrefsDependencies>()
    val contactRepository = get<ContactRepositoryBase>()
    val timelineInteractor = get<TimelineInteractor>()
    UrlNavigator(
      this,
      preferences,
      navigator,
      featureManager,
      timelineInteractor,
      pageRepository,
      communityRepository,
      prefsDependencies,
      contactRepository,
      newsRepository,
      fileDetailsRepository,
      appRepository,
      context,
      apiDispatcher,
      errorStateHandler
    )
  }

  /**
   * Shares the activity's navigator and runs on the scheduler registered as ApiScheduler.
   */
  val requestScheduler: LogoutHandler by lazy {
    LogoutHandler(
      cache,
      get<ModelSyncer>(),
      get<ChannelRepository>(),
      get<FileTransferManager>(),
      get<LogoutManager>(),
      get<Scheduler>(named("ApiScheduler"))
    )
  }

  val loadingDialog: CoyoLoadingDialog by lazy { CoyoLoadingDialog(this, WeakReference(this)) }
  val helper: IntentHandler by lazy { IntentHandler(this) }
  val appLock: AppLockTimeOutDelegate by inject()

  /**
   * Once disposed in onDestroy, a CompositeDisposable disposes anything added later at once.
   */
  val disposables: CompositeDisposable = CompositeDisposable()

  override fun finish() {
    // The callback runs only if the launching intent carried a FinishCallback under this key; a
    // missing or differently typed extra is ignored.
    super.finish()
    (intent?.getSerializableExtra("arg-base-activity-animation") as? FinishCallback)?.onActivityFinished(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Any result other than RESULT_OK, such as backing out of passcode setup, closes this
      // activity and every activity below it in the task.
      APP_LOCK_REQUEST_CODE -> if (resultCode != RESULT_OK) {
        finishAffinity()
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The Up button just finishes this screen rather than navigating to a parent.
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()

    // Applies the managed app configuration and enforces the app lock if required
    launch {
      // If the restrictions service is unavailable, the cast yields null and no restriction is
      // applied.
      val restrictionsManager =
        getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
      restrictionsManager?.let {
        it.applicationRestrictions.run {
          // A missing tenantUrl key leaves the stored tenant as it is.
          val tenantUrl = getString("tenantUrl")
          if (tenantUrl != null) settings.setTenant(tenantUrl)

          // The lock is enforced if either source says so; for example, a missing managed key
          // (false) and a resource value of true give true.
          val enforceLock = getBoolean("enforceAppLock", false) ||
            this@BaseActivity.resources.getBoolean(R.bool.enforce_wl_app_lock)
          settings.isAppLockRestricted = enforceLock

          // Without a managed value the complexity falls back to LOW.
          val complexity = getString("passwordComplexity", "LOW")
          settings.passwordComplexity = complexity

          val isBiometricAllowed = getBoolean("biometricUnlockAllowed", true)
          settings.isBiometricRestricted = isBiometricAllowed

          // FLAG_SECURE hides the window content from screenshots and the recent-apps preview.
          if (settings.isAppLockRestricted()) {
            this@BaseActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // SecurityActivity is excluded so that resuming the passcode screen itself does not
            // open it again.
            if (appLock.hasStoredPasscode().not() && this@BaseActivity !is SecurityActivity) {
              cache.goToSecurity(setPassword = true, requestCode = APP_LOCK_REQUEST_CODE)
            }
          }
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Tied to this lifecycle owner; onStop removes every observer this activity added, so each
    // start adds a fresh one.
    appLock.appUnlocked.observe(this, AppLockObserver(this, 1))
  }

  override fun onStop() {
    super.onStop()
    appLock.appUnlocked.removeObservers(this)
  }

  override fun onUserInteraction() {
    super.onUserInteraction()
    // The inactivity counter is reset only when a passcode exists, so without one, touches leave
    // it unchanged.
    if (appLock.hasStoredPasscode()) {
      appLock.noInteractionCounter = 0
    }
  }

  /**
   * Subclasses override this to return false.
   */
  open fun isAppLockAllowed() = true

  fun setLightStatusBar() {
    // OR keeps every other system UI flag and only adds the light-status-bar bit, which switches
    // to dark icons that stay readable on the white bar.
    window.decorView.apply {
      systemUiVisibility =
        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    window.statusBarColor = Color.WHITE
  }

  fun clearLightStatusBar() {
    // AND with the inverted bit clears only the light-status-bar flag and leaves the others as
    // they are.
    window.decorView.apply {
      systemUiVisibility =
        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    window.statusBarColor = Color.TRANSPARENT
  }
}
