/*
 * Fetches tenant settings and then user profile field definitions from the API in a background
 * coroutine, and copies them into session preferences and the Firebase data service. Nothing runs
 * unless the session is logged in. Each request goes through retry(3), and an unsuccessful
 * response is turned into an exception so that retry sees it. An exception from the settings
 * request skips the profile fields request. Analytics and crash reporting are switched on only
 * when both the server flag and the stored user opt-in are set. Profile fields are stored as JSON
 * written by the injected Moshi adapter.
 */
package app.sync

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.firebase.CoyoFirebaseDataService
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.SectionResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SettingsManager(
  val apiInterface: CoyoApiInterface,
  val onboardApiInterface: OnboardApiInterface,
  val sharedPrefsStorage: SessionPreferences,
  val coyoFirebaseDataService: CoyoFirebaseDataService,
  val dispatcher: CoroutineContext,
  val errorHandler: ErrorStateHandler,
  val sectionResponseAdapter: JsonAdapter<List<SectionResponse>>
) : CoroutineScope {
  /**
   * A new Job is created on each read, so coroutines launched here share no parent and cannot be
   * cancelled together through this scope.
   */
  override val coroutineContext: CoroutineContext
    get() = dispatcher + Job()

  fun updateSettings() = launch(coroutineContext) {
    if (!sharedPrefsStorage.isLoggedIn) return@launch
    try {
      val settingsResponse = retry(3) {
        apiInterface.settings().apply {
          if (!isSuccessful) throw UnsuccessfulRequestException
        }
      }
      if (settingsResponse.isSuccessful) {
        settingsResponse.body()?.let { settings ->
          with(sharedPrefsStorage) {
            isPushActivated = settings.isPushNotificationsActive
            isTermsRequired = settings.isTermsRequired
            isMobileAnalyticsActive = settings.isMobileAnalyticsActive
            coyoFirebaseDataService.setAnalyticsEnabled(
              settings.isMobileAnalyticsActive
                && firebaseAnalyticsUserOptIn
            )
            isMobileCrashReportActive = settings.isMobileCrashReportActive
            // Crash reporting is only ever switched on here; a false flag or missing opt-in leaves
            // it as it was.
            if (settings.isMobileCrashReportActive && crashlyticsUserOptIn) {
              coyoFirebaseDataService.crashlytics.setEnabled(true)
            }
            domain.apply {
              // The tenant domain goes to crashlytics only when it is non-blank, but setDomain
              // receives it even when it is blank.
              if (!isBlank()) coyoFirebaseDataService.crashlytics.setTenantDomain(this)
              coyoFirebaseDataService.setDomain(this)
            }
          }
        }
      }
      val profileFieldsResponse = retry(3) {
        apiInterface.userProfileFields().apply {
          if (!isSuccessful) throw UnsuccessfulRequestException
        }
      }
      if (profileFieldsResponse.isSuccessful) {
        profileFieldsResponse.body()?.let {
          sharedPrefsStorage.profileFields = sectionResponseAdapter.toJson(it)
        }
      }
    } catch (ex: Throwable) {
      // Cancellation is rethrown so the coroutine can still be cancelled; every other failure goes
      // to the error handler.
      if (ex is CancellationException) throw ex else errorHandler.onError(ex)
    }
  }
}
