/*
 * Exposes the about screen's translated labels and the analytics and crash-report switch states as
 * LiveData. Each label is built once at construction by BaseViewModel's liveString from a string
 * resource id, using the injected TranslationsProvider. Property initializers and the init block
 * run in declaration order. The switch states are read from SessionPreferences only once, when the
 * view model is built. The alias getters hand out the same LiveData objects as the label fields.
 */
package app.about

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.storage.SessionPreferences
import app.firebase.CoyoFirebaseDataService as FirebaseDataService
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R

class AboutViewModel(
    val featureManager: FeatureManager,
    val sharedPrefsStorage: SessionPreferences,
    val firebaseDataService: FirebaseDataService,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository) {

    /**
     * Each label LiveData is created once here and kept for the view model's lifetime; callers
     * observe these same instances.
     */
    val termsOfUseLabel: LiveData<String> = liveString(R.string.shared_terms_of_use)
    val privacyPolicyLabel: LiveData<String> = liveString(R.string.shared_privacy_policy)
    val legalInformationLabel: LiveData<String> = liveString(R.string.about_legal_information)
    val firebaseAnalyticsTitle: LiveData<String> = liveString(R.string.about_firebase_analytics_title)
    val firebaseAnalyticsSubtitle: LiveData<String> = liveString(R.string.about_firebase_analytics_subtitle)
    val firebaseCrashlyticsTitle: LiveData<String> = liveString(R.string.about_firebase_crashlytics_title)
    val firebaseCrashlyticsSubtitle: LiveData<String> = liveString(R.string.about_firebase_crashlytics_subtitle)
    val domainLabel: LiveData<String> = liveString(R.string.about_domain)

    init {
        // The app version label is requested but not kept
        liveString(R.string.about_app_version)
    }

    val serverVersionLabel: LiveData<String> = liveString(R.string.about_server_version)

    /** The row titles under the names the about screen reads them by. */
    val termsOfUseTitle: LiveData<String> get() = termsOfUseLabel
    /**
     * termsTitle returns the privacy policy label, feedbackTitle the legal information label,
     * licensesTitle the domain label and versionTitle the server version label, so observers of
     * both names see the same object.
     */
    val termsTitle: LiveData<String> get() = privacyPolicyLabel
    val feedbackTitle: LiveData<String> get() = legalInformationLabel
    val licensesTitle: LiveData<String> get() = domainLabel
    val versionTitle: LiveData<String> get() = serverVersionLabel

    /** The opt-out switches start at the user's stored choices and stay enabled. */
    val mobileAnalyticsChecked: LiveData<Boolean> = MutableLiveData(sharedPrefsStorage.isMobileAnalyticsEnabled)
    val mobileAnalyticsSwitchEnabled: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Captured from sharedPrefsStorage at construction; nothing shown here updates or writes back
     * this value afterwards.
     */
    val crashReportChecked: LiveData<Boolean> = MutableLiveData(sharedPrefsStorage.isCrashReportEnabled)
    val crashReportSwitchEnabled: LiveData<Boolean> = MutableLiveData(true)

    /** The screen title, translated. */
    fun getTitle(@StringRes res: Int, vararg formatArgs: Any): LiveData<String> = getLiveString(res, *formatArgs)
}
