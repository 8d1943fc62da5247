/*
 * Keeps the signed-in session, server facts, feature flags, the user's choices and app-lock data
 * in one SharedPreferences store. Each accessor asks a PreferenceFactory for a typed entry by key
 * and default on every call, so nothing is cached in fields. Several properties and functions
 * share a key, so a write through one is seen by the others. Login code fills tokens, cookies and
 * permissions, the clear functions remove groups of keys, and the observables let screens follow
 * permission and analytics changes.
 */
package app.chat.storage

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import app.preference.PreferenceFactory
import app.preference.boolean
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.BackendVersion
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi

/**
 * preferences stays public so callers can reach the raw store; moshi turns the backend version
 * into JSON and back, and resources supplies the user agent header and the Firebase project flag.
 */
class SessionPreferences(
    val preferences: SharedPreferences,
    private val moshi: Moshi,
    private val resources: Resources,
) {
    /**
     * The default passed with each key on every call below is what get returns while that key is
     * absent, so two accessors on one key should pass the same default.
     */
    private val preferenceFactory = PreferenceFactory.create(preferences)

    private val domainObservable = preferenceFactory.string("domain", "").observable

    private val userIdObservable = preferenceFactory.string(KEY_USER_ID, "").observable

    private val clientIdObservable = preferenceFactory.string(KEY_CLIENT_ID, "").observable

    /**
     * One stored set feeds the four permission observables below, so a single write under
     * KEY_GLOBAL_PERMISSIONS changes what each of them maps to.
     */
    private val globalPermissionsObservable =
        preferenceFactory.stringSet(KEY_GLOBAL_PERMISSIONS).observable

    /**
     * Can be used to observe if client can use core messaging
     */
    val usesMessagingPermission = globalPermissionsObservable
        .map { it.contains("USE_MESSAGING") }

    /**
     * Can be used to observe if user has colleague list access
     */
    val colleagueListPermission = globalPermissionsObservable
        .map { it.contains("ACCESS_COLLEAGUE_LIST") }

    /**
     * Can be used to observe if user has access to notifications
     */
    val notificationsPermission = globalPermissionsObservable
        .map { it.contains("ACCESS_NOTIFICATIONS") }

    /**
     * Can be used to observe if user has access to pages
     */
    val pagesPermission = globalPermissionsObservable
        .map { it.contains("ACCESS_PAGES") }

    /**
     * Built once when the object is created: the JVM's http.agent property if it is set, otherwise
     * a fallback of API level, device and model, then a space, the user_agent_header resource and
     * a fixed version suffix. Assigning it later replaces the whole string in memory only and
     * stores nothing.
     */
    var userAgent: String = (System.getProperty("http.agent") ?: "Android " +
            "API ${Build.VERSION.SDK_INT}, " +
            "${Build.DEVICE}, " +
            Build.MODEL) +
            " " +
            resources.getString(R.string.user_agent_header) +
            " 5.1.0 (144001301)"

    /**
     * Reads an empty string when no token is stored; clearSession removes it.
     */
    var accessToken: String
        get() = preferenceFactory.string(KEY_ACCESS_TOKEN, "").get()
        set(value) = preferenceFactory.string(KEY_ACCESS_TOKEN, "").set(value)

    /**
     * Read-only here; with nothing stored it reads "web", which makes isWebContext true and
     * isApiContext false.
     */
    val apiContext: String
        get() = preferenceFactory.string(KEY_API_CONTEXT, "web").get()

    var backendVersion: BackendVersion?
        get() {
            val json = preferenceFactory.string(KEY_BACKEND_VERSION_INFO, "").get()
            // An empty stored string is not valid JSON for Moshi, so reading before any version
            // has been saved yields null without parsing.
            if (json.isEmpty()) return null
            return moshi.adapter(BackendVersion::class.java).fromJson(json)
        }
        set(value) {
            // Setting null writes nothing, so the previously stored version stays and the getter
            // keeps returning it.
            value?.let {
                val json = moshi.adapter(BackendVersion::class.java).toJson(value)
                preferenceFactory.string(KEY_BACKEND_VERSION_INFO, "").set(json)
            }
        }

    /**
     * Cleared by clearContactSyncMarkers, after which it reads false again.
     */
    var contactSyncByZipDone: Boolean
        get() = preferenceFactory.boolean(KEY_CONTACT_SYNC_BY_ZIP_DONE, false).get()
        set(value) = preferenceFactory.boolean(KEY_CONTACT_SYNC_BY_ZIP_DONE, false).set(value)

    /**
     * Held as a string set, so equal strings collapse on write; saveNewCookie keeps one entry per
     * cookie name.
     */
    var cookies: List<String>
        get() = preferenceFactory.stringSetOrDefault(KEY_COOKIES, emptySet()).get().toList()
        set(value) = preferenceFactory.stringSet(KEY_COOKIES).set(value.toSet())

    /**
     * Empty when absent; clearSession removes it along with the tokens.
     */
    var csrfToken: String
        get() = preferenceFactory.string(KEY_CSRF_TOKEN, "").get()
        set(value) = preferenceFactory.string(KEY_CSRF_TOKEN, "").set(value)

    /**
     * Stored under the same key as domainObservable; getHost and licensesText both return this
     * value.
     */
    var domain: String
        get() = preferenceFactory.string(KEY_DOMAIN, "").get()
        set(value) = preferenceFactory.string(KEY_DOMAIN, "").set(value)

    var enforcePasswordChange: Boolean
        get() = preferenceFactory.boolean(KEY_ENFORCE_PASSWORD_CHANGE, false).get()
        set(value) =
            preferenceFactory.boolean(KEY_ENFORCE_PASSWORD_CHANGE, false).set(value)

    /**
     * The same set the permission observables and the has...Permission checks read;
     * isEngageEnabled looks for two more names in it.
     */
    var globalPermissions: MutableSet<String>
        get() = preferenceFactory.stringSet(KEY_GLOBAL_PERMISSIONS).get()
        set(value) = preferenceFactory.stringSet(KEY_GLOBAL_PERMISSIONS).set(value)

    var hasToAgreeTerms: Boolean
        get() = preferenceFactory.boolean(KEY_HAS_TO_AGREE_TERMS, false).get()
        set(value) = preferenceFactory.boolean(KEY_HAS_TO_AGREE_TERMS, false).set(value)

    /**
     * Reads false when nothing is stored; clearSession removes it.
     */
    var isLoggedIn: Boolean
        get() = preferenceFactory.boolean(KEY_LOGGED_IN, false).get()
        set(value) = preferenceFactory.boolean(KEY_LOGGED_IN, false).set(value)

    val clientId: String
        get() = preferenceFactory.string(KEY_CLIENT_ID, "").get()

    var isSsoLogin: Boolean
        get() = preferenceFactory.boolean(KEY_SSO_LOGIN, false).get()
        set(value) = preferenceFactory.boolean(KEY_SSO_LOGIN, false).set(value)

    /**
     * Written through a string entry but read through an untyped one under the same key.
     */
    var profileFields: String
        get() = preferenceFactory.untyped<String>(KEY_PROFILE_FIELDS).get()
        set(value) = preferenceFactory.string(KEY_PROFILE_FIELDS, "").set(value)

    var refreshToken: String
        get() = preferenceFactory.string(KEY_REFRESH_TOKEN, "").get()
        set(value) = preferenceFactory.string(KEY_REFRESH_TOKEN, "").set(value)

    /**
     * Null means no slug: the setter clears the key instead of storing null, and clearSession
     * clears it as well.
     */
    var slug: String?
        get() = preferenceFactory.untyped<String>(KEY_SLUG).get()
        set(value) {
            value?.let {
                preferenceFactory.untyped<String>(KEY_SLUG).set(it)
            } ?: run {
                preferenceFactory.untyped<String>(KEY_SLUG).clear()
            }
        }

    var userId: String
        /**
         * The JvmName keeps this getter from clashing on the JVM with the explicit getUserId
         * function below; the setter writes through an untyped entry under the same key.
         */
        @JvmName("userIdValue") get() = preferenceFactory.string(KEY_USER_ID, "").get()
        set(value) {
            preferenceFactory.untyped<String>(KEY_USER_ID).set(value)
        }

    /**
     * The signed-in user's id, as most callers read it.
     */
    fun getUserId(): String = userId

    /** The signed-in user's id as the sender of likes, comments and views. */
    fun getSenderId(): String = userId

    /** Same as [getSenderId]; the wiki screens use this name. */
    fun currentSenderId(): String = userId

    /**
     * Counts failed app-unlock tries, 0 while nothing is stored; resetLockAppAttempts writes it
     * back to 0.
     */
    var invalidAppUnlockAttempts: Int
        get() = preferenceFactory.integer(
            KEY_USER_INVALID_APP_UNLOCK_ATTEMPTS,
            0
        ).get()
        set(value) = preferenceFactory.integer(KEY_USER_INVALID_APP_UNLOCK_ATTEMPTS, 0).set(value)

    val firebaseToken: String
        get() = preferenceFactory.untyped<String>("firebase_token").get()

    /**
     * When the should_append_firebase_project_id resource is true, the token gets "@" and the
     * default Firebase app's project id, so token "t1" with project "p" gives "t1@p";
     * FirebaseApp.getInstance needs the default app to be initialised first.
     */
    val firebaseTokenForProject: String
        get() = if (resources.getBoolean(R.bool.should_append_firebase_project_id)) {
            "$firebaseToken@${FirebaseApp.getInstance().options.projectId}"
        } else {
            firebaseToken
        }

    /**
     * Replaces any stored cookie of the same name, taking the name as the text before the first
     * "=".
     */
    fun saveNewCookie(newCookie: String) {
        // A cookie with no "=" uses its whole text as its name.
        val key = newCookie.substringBefore("=")
        // With "a=1" and "b=2" stored, saving "a=3" removes "a=1" and keeps "b=2" and "a=3"; the
        // assignment goes through the cookies setter, which stores a set.
        cookies = cookies
            .toMutableSet()
            // Remove outdated cookies with same key
            .apply { removeAll { cookie -> key == cookie.substringBefore("=") } }
            .apply { add(newCookie) }
            .toList()
    }

    /**
     * After this both channel sync markers read as absent.
     */
    fun clearSyncMarkers() {
        preferenceFactory.entry("channel-sync-marker-min").clear()
        preferenceFactory.entry("channel-sync-marker-max").clear()
    }

    /**
     * Also clears the zip flag, so contactSyncByZipDone reads false afterwards.
     */
    fun clearContactSyncMarkers() {
        preferenceFactory.entry("contact-sync-marker-min").clear()
        preferenceFactory.entry("contact-sync-marker-max").clear()
        preferenceFactory.entry(KEY_CONTACT_SYNC_BY_ZIP_DONE).clear()
    }

    fun clearGlobalPermissions() {
        preferenceFactory.boolean(KEY_GLOBAL_PERMISSIONS, false).clear()
    }

    /**
     * Drops tokens, cookies, user id, slug, CSRF token and the login and SSO flags, but keeps the
     * domain, permissions, backend version, feature flags and all app-lock data.
     */
    fun clearSession() {
        preferenceFactory.string(KEY_ACCESS_TOKEN, "").clear()
        preferenceFactory.string(KEY_REFRESH_TOKEN, "").clear()
        preferenceFactory.string(KEY_SESSION_COOKIE, "").clear()
        preferenceFactory.string(KEY_USER_ID, "").clear()
        preferenceFactory.string(KEY_SLUG, "").clear()
        preferenceFactory.string(KEY_CSRF_TOKEN, "").clear()
        preferenceFactory.stringSet(KEY_COOKIES).clear()
        preferenceFactory.boolean(KEY_LOGGED_IN, false).clear()
        preferenceFactory.boolean(KEY_SSO_LOGIN, false).clear()
        preferenceFactory.boolean(KEY_SSO_CALLBACK_SUPPORTED, false).clear()
    }

    fun setTenant(value: String) {
        preferenceFactory.string(KEY_TENANT, "").set(value)
    }

    fun isWebContext(): Boolean = apiContext == "web"

    /**
     * Reads the stored set once per call; the observable forms above follow changes instead.
     */
    fun hasMessagingPermission(): Boolean = globalPermissions.contains("USE_MESSAGING")

    fun hasColleagueListPermission(): Boolean =
        globalPermissions.contains("ACCESS_COLLEAGUE_LIST")

    fun hasPagesPermission() = globalPermissions.contains("ACCESS_PAGES")

    fun hasNotificationsPermission() = globalPermissions.contains("ACCESS_NOTIFICATIONS")

    fun hasLikePermission() = globalPermissions.contains("LIKE")

    fun hasCreateCommentPermission() = globalPermissions.contains("CREATE_COMMENT")

    /**
     * Parses the stored version on each call and answers false when none is stored. For example
     * 22.0.0, 21.3.0 and 21.2.2 pass, 21.2.1 and 21.1.9 fail, and a major of 18 with a minor of 10
     * or more passes whatever the patch.
     */
    fun isBackendVersion21_2OrLater(): Boolean {
        return backendVersion?.let {
            it.major > 21
                    || it.major == 21 && it.minor == 2 && it.patch >= 2
                    || it.major == 21 && it.minor > 2
                    || it.major == 18 && it.minor == 10 && it.patch >= 3
                    || it.major == 18 && it.minor >= 10
        } ?: false
    }

    /**
     * Only the major number counts: 26.0.0 and 27.5.1 pass, 25.9.9 fails, and with no stored
     * version the answer is false.
     */
    fun isBackendVersion26OrLater(): Boolean {
        return backendVersion?.major?.let {
            it >= 26
        } ?: false
    }

    /**
     * With nothing stored the context reads "web", so this returns false.
     */
    fun isApiContext(): Boolean = apiContext == "api"

    /**
     * Shares its key with coyoAnalyticsLicenseAvailable, which can also write it.
     */
    fun isCoyoAnalyticsLicenseAvailable() =
        preferenceFactory.boolean(KEY_COYO_ANALYTICS_LICENSE_AVAILABLE, false).get()

    /**
     * Defaults to true, so analytics count as allowed until false is stored.
     */
    fun isFirebaseAnalyticsEnabledByUser() =
        preferenceFactory.boolean(KEY_FIREBASE_ANALYTICS_ENABLED_BY_USER, true).get()

    /**
     * Defaults to true, like the analytics choice above.
     */
    fun isCrashlyticsEnabledByUser() =
        preferenceFactory.boolean(KEY_FIREBASE_CRASHLYTICS_ENABLED_BY_USER, true).get()

    /**
     * Shares its key with isTermsRequired, which can also write it.
     */
    val systemWideTermsRequired: Boolean
        get() = preferenceFactory.boolean(KEY_SYSTEM_WIDE_TERMS_REQUIRED, false).get()

    /**
     * Reads 2 while nothing is stored; setFeedbackReminderFrequency writes the same key with the
     * same default.
     */
    fun getFeedbackReminderFrequency() = preferenceFactory
        .integer(KEY_FEEDBACK_REMINDER_FREQUENCY, 2)
        .get()

    fun setFeedbackReminderFrequency(frequency: Int) = preferenceFactory
        .integer(KEY_FEEDBACK_REMINDER_FREQUENCY, 2)
        .set(frequency)

    /**
     * Same key as engageShowWidgetLayoutEnabled, not the one engageWidgetLayoutEnabled uses.
     */
    fun isEngageWidgetLayoutEnabled() = preferenceFactory
        .boolean(KEY_ENGAGE_SHOW_WIDGET_LAYOUT_ENABLED, false)
        .get()

    /**
     * Reads PreferenceFactory.DEFAULT_COUNT until a value is stored.
     */
    var readAllNotificationToastCount: Int
        get() = preferenceFactory.integer(
            KEY_READ_ALL_NOTIFICATION_TOAST_COUNT,
            PreferenceFactory.DEFAULT_COUNT
        ).get()
        set(value) = preferenceFactory.integer(KEY_READ_ALL_NOTIFICATION_TOAST_COUNT, PreferenceFactory.DEFAULT_COUNT).set(value)

    var contentLanguage: String
        get() = preferenceFactory.string(KEY_CONTENT_LANGUAGE, "").get()
        set(value) = preferenceFactory.string(KEY_CONTENT_LANGUAGE, "").set(value)

    /**
     * The observable returned by observeCoyoAnalyticsEnabled is built on this same key.
     */
    var coyoAnalyticsEnabled: Boolean
        get() = preferenceFactory.boolean("coyo_analytics_enabled", false).get()
        set(value) = preferenceFactory.boolean("coyo_analytics_enabled", false).set(value)

    var coyoAnalyticsLicenseAvailable: Boolean
        get() = preferenceFactory.boolean(KEY_COYO_ANALYTICS_LICENSE_AVAILABLE, false).get()
        set(value) = preferenceFactory.boolean(KEY_COYO_ANALYTICS_LICENSE_AVAILABLE, false).set(value)

    var engageVoiceMessageEnabled: Boolean
        get() = preferenceFactory.boolean("engage_voice_message_enabled", false).get()
        set(value) = preferenceFactory.boolean("engage_voice_message_enabled", false).set(value)

    var engageHomePagePermissionEnabled: Boolean
        get() = preferenceFactory.boolean("engage_home_pages_permission_enabled", false).get()
        set(value) = preferenceFactory.boolean("engage_home_pages_permission_enabled", false).set(value)

    var engageDeleteMessagingEnabled: Boolean
        get() = preferenceFactory.boolean("engage_delete_messaging_enabled", false).get()
        set(value) = preferenceFactory.boolean("engage_delete_messaging_enabled", false).set(value)

    /**
     * Stored under its own key, apart from engageShowWidgetLayoutEnabled and
     * isEngageWidgetLayoutEnabled.
     */
    var engageWidgetLayoutEnabled: Boolean
        get() = preferenceFactory.boolean("engage_widget_layout_enabled", false).get()
        set(value) = preferenceFactory.boolean("engage_widget_layout_enabled", false).set(value)

    var engageShowWidgetLayoutEnabled: Boolean
        get() = preferenceFactory.boolean(KEY_ENGAGE_SHOW_WIDGET_LAYOUT_ENABLED, false).get()
        set(value) = preferenceFactory.boolean(KEY_ENGAGE_SHOW_WIDGET_LAYOUT_ENABLED, false).set(value)

    var engageCssStylesEnabled: Boolean
        get() = preferenceFactory.boolean("engage_css_styles_enabled", false).get()
        set(value) = preferenceFactory.boolean("engage_css_styles_enabled", false).set(value)

    var isPushActivated: Boolean
        get() = preferenceFactory.boolean("system_wide_push_activated", false).get()
        set(value) = preferenceFactory.boolean("system_wide_push_activated", false).set(value)

    /**
     * Same key as systemWideTermsRequired.
     */
    var isTermsRequired: Boolean
        get() = preferenceFactory.boolean(KEY_SYSTEM_WIDE_TERMS_REQUIRED, false).get()
        set(value) = preferenceFactory.boolean(KEY_SYSTEM_WIDE_TERMS_REQUIRED, false).set(value)

    var isMobileCrashReportActive: Boolean
        get() = preferenceFactory.boolean("mobile_crash_report_active", false).get()
        set(value) = preferenceFactory.boolean("mobile_crash_report_active", false).set(value)

    /** Defaults to true, like the opt-in screen's switch. */
    var isMobileAnalyticsActive: Boolean
        get() = preferenceFactory.boolean("mobile_analytics_active", true).get()
        set(value) = preferenceFactory.boolean("mobile_analytics_active", true).set(value)

    /**
     * Another name for isFirebaseAnalyticsEnabledByUser, so it is true until false is stored.
     */
    val firebaseAnalyticsUserOptIn: Boolean
        get() = isFirebaseAnalyticsEnabledByUser()

    /**
     * Another name for isCrashlyticsEnabledByUser, true until false is stored.
     */
    val crashlyticsUserOptIn: Boolean
        get() = isCrashlyticsEnabledByUser()

    /** The tenant's host name, the part of its web addresses after https://. */
    fun getHost(): String = domain

    /** The user's choice for Firebase analytics, as the about screen's switch shows it. */
    val isMobileAnalyticsEnabled: Boolean
        get() = isFirebaseAnalyticsEnabledByUser()

    /** The user's choice for crash reports, as the about screen's switch shows it. */
    val isCrashReportEnabled: Boolean
        get() = isCrashlyticsEnabledByUser()

    /** The value the about screen's domain row shows: the signed-in tenant's domain. */
    val licensesText: String
        get() = domain

    /** The domain the current user's own contact was last fetched from. */
    var previousDomain: String
        get() = preferenceFactory.string("previous_domain", "").get()
        set(value) = preferenceFactory.string("previous_domain", "").set(value)

    /**
     * Empty until a passcode is stored; clearLockPassword removes it with the IV and the passcode.
     */
    fun getEncryptedSalt(): String {
        return preferenceFactory.string(KEY_ENCRYPTED_SALT, "").get()
    }

    fun getEncryptedIv(): String {
        return preferenceFactory.string(KEY_ENCRYPTED_IV, "").get()
    }

    fun getEncryptedLockPassword(): String {
        return preferenceFactory.string(KEY_ENCRYPTED_LOCK_PASSWORD, "").get()
    }

    /**
     * Reads the managed-configuration complexity, "LOW" when nothing is stored.
     */
    fun getAppPasswordComplexity(): String =
        preferenceFactory.string(KEY_RESTRICTION_APP_PASSWORD_COMPLEXITY, "LOW")
            .get()

    /**
     * Also backs the getter of the isAppLockRestricted property.
     */
    fun isAppLockRestricted(): Boolean {
        return preferenceFactory.boolean(KEY_RESTRICTION_APP_LOCK, false).get()
    }

    /**
     * Same key as biometricUnlockEnabledPreference and setBiometricUnlockEnable.
     */
    fun isBiometricUnlockEnabled(): Boolean {
        return preferenceFactory.boolean(KEY_BIOMETRIC_UNLOCK_ENABLED, false).get()
    }

    /** The typed entries of this store, for callers that read or write a key by name. */
    val prefs: PreferenceFactory
        get() = preferenceFactory

    /**
     * Property initialisers run in declaration order, so this works only because preferenceFactory
     * is declared above it.
     */
    private val coyoAnalyticsEnabledObservable =
        preferenceFactory.boolean("coyo_analytics_enabled", false).observable

    /** The analytics feature flag now and after every change of it. */
    fun observeCoyoAnalyticsEnabled() = coyoAnalyticsEnabledObservable

    /**
     * Engage (home, widgets, news) is offered when the account holds any of its global
     * permissions.
     */
    val isEngageEnabled: Boolean
        get() = globalPermissions.contains(ContactResponse.GLOBAL_PERMISSION_ENGAGE_HOMEPAGES_ENABLED) ||
            globalPermissions.contains(ContactResponse.GLOBAL_PERMISSION_ENGAGE_TIMELINE_ENABLED)

    /** The managed-configuration app lock, as stored from the device's restrictions. */
    var isAppLockRestricted: Boolean
        /**
         * The JvmName stops this getter from clashing on the JVM with the isAppLockRestricted
         * function above, which it calls.
         */
        @JvmName("appLockRestrictedValue") get() = isAppLockRestricted()
        set(value) = preferenceFactory.boolean(KEY_RESTRICTION_APP_LOCK, false).set(value)

    /** The managed-configuration passcode complexity ("LOW" when none is stored). */
    var passwordComplexity: String
        get() = getAppPasswordComplexity()
        set(value) = preferenceFactory.string(KEY_RESTRICTION_APP_PASSWORD_COMPLEXITY, "LOW").set(value)

    /**
     * The managed configuration's biometricUnlockAllowed value, stored under the key the security
     * screen reads (true, the default, allows biometric unlock).
     */
    var isBiometricRestricted: Boolean
        get() = preferenceFactory.boolean(KEY_RESTRICTION_ALLOW_BIOMETRICS, true).get()
        set(value) = preferenceFactory.boolean(KEY_RESTRICTION_ALLOW_BIOMETRICS, true).set(value)

    /** The encrypted app passcode entry. */
    val encryptedLockPasswordPreference: PreferenceFactory.Preference<String>
        get() = preferenceFactory.string(KEY_ENCRYPTED_LOCK_PASSWORD, "")

    /** The passcode complexity the user chose. */
    val passwordComplexityPreference: PreferenceFactory.Preference<String>
        get() = preferenceFactory.string(KEY_USERS_PASSWORD_COMPLEXITY, "LOW")

    /**
     * False while nothing is stored; isBiometricUnlockEnabled reads the same key.
     */
    val biometricUnlockEnabledPreference: PreferenceFactory.Preference<Boolean>
        get() = preferenceFactory.boolean(KEY_BIOMETRIC_UNLOCK_ENABLED, false)

    fun setBiometricUnlockEnable(enabled: Boolean) {
        preferenceFactory.boolean(KEY_BIOMETRIC_UNLOCK_ENABLED, false).set(enabled)
    }

    /** Removes the stored passcode with its salt and IV, so the app lock is off. */
    fun clearLockPassword() {
        // After these three removals getEncryptedLockPassword reads an empty string, so
        // shouldOpenSecuritySettings returns false.
        preferenceFactory.string(KEY_ENCRYPTED_LOCK_PASSWORD, "").clear()
        preferenceFactory.string(KEY_ENCRYPTED_SALT, "").clear()
        preferenceFactory.string(KEY_ENCRYPTED_IV, "").clear()
    }

    /**
     * Once a passcode is stored, the passcode screen that let the user through (a new passcode set,
     * or the passcode entered to reach the security settings) opens the security settings, so the
     * user sees the lock's options (passcode off, biometric unlock).
     */
    fun shouldOpenSecuritySettings(): Boolean = getEncryptedLockPassword().isNotEmpty()

    /**
     * Goes through the invalidAppUnlockAttempts setter, so the stored count becomes 0.
     */
    fun resetLockAppAttempts() {
        invalidAppUnlockAttempts = 0
    }

    /**
     * Some accessors above use plain string keys not listed here; changing any key's text makes
     * values stored under the old text read as their defaults.
     */
    companion object {
        /**
         * Holds the managed restriction, while KEY_BIOMETRIC_UNLOCK_ENABLED holds the user's own
         * switch.
         */
        const val KEY_RESTRICTION_ALLOW_BIOMETRICS = "key_restriction_allow_biometrics"
        const val KEY_USERS_PASSWORD_COMPLEXITY = "key_users_password_complexity"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_API_CONTEXT = "api_context"
        const val KEY_BACKEND_VERSION_INFO = "backend_version_info"
        const val KEY_CLIENT_ID = "client_id"
        const val KEY_CONTACT_SYNC_BY_ZIP_DONE = "key_contact_sync_by_zip_done"
        const val KEY_CSRF_TOKEN = "csrf_token"
        const val KEY_DOMAIN = "domain"
        const val KEY_ENFORCE_PASSWORD_CHANGE = "enforce_password_change"
        const val KEY_GLOBAL_PERMISSIONS = "global_permissions"
        const val KEY_HAS_TO_AGREE_TERMS = "has_to_agree_terms"
        const val KEY_LOGGED_IN = "logged_in"
        const val KEY_PROFILE_FIELDS = "profile_fields"
        const val KEY_COOKIES = "cookies"
        const val KEY_SESSION_COOKIE = "session_cookie"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_SLUG = "slug"
        const val KEY_USER_ID = "userId"
        const val KEY_USER_INVALID_APP_UNLOCK_ATTEMPTS = "key_user_invalid_app_unlock_attempts"
        const val KEY_TENANT = "key_tenant"
        const val KEY_SSO_LOGIN = "sso_login"
        const val KEY_SSO_CALLBACK_SUPPORTED = "key_sso_callback_supported"
        const val KEY_COYO_ANALYTICS_LICENSE_AVAILABLE = "coyo_analytics_license_available"
        const val KEY_FIREBASE_ANALYTICS_ENABLED_BY_USER = "firebase_analytics_enabled_by_user"
        const val KEY_FIREBASE_CRASHLYTICS_ENABLED_BY_USER =
            "firebase_crashlytics_enabled_by_user"
        const val KEY_SYSTEM_WIDE_TERMS_REQUIRED = "system_wide_terms_required"
        const val KEY_FEEDBACK_REMINDER_FREQUENCY = "key_feedback_reminder_frequency"
        const val KEY_ENGAGE_SHOW_WIDGET_LAYOUT_ENABLED = "engage_show_widget_layout_enabled"
        const val KEY_READ_ALL_NOTIFICATION_TOAST_COUNT = "read_all_notification_toast_count"
        const val KEY_CONTENT_LANGUAGE = "key_content_language"

        const val KEY_ENCRYPTED_SALT = "key_encrypted_salt"
        const val KEY_ENCRYPTED_IV = "key_encrypted_iv"
        const val KEY_ENCRYPTED_LOCK_PASSWORD = "key_encrypted_lock_password"
        const val KEY_RESTRICTION_APP_PASSWORD_COMPLEXITY =
            "key_restriction_app_password_complexity"
        const val KEY_RESTRICTION_APP_LOCK = "key_restriction_app_lock"
        const val KEY_BIOMETRIC_UNLOCK_ENABLED = "key_biometric_unlock_enabled"
    }
}
