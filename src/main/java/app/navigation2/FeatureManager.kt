package app.navigation2

import app.chat.storage.SessionPreferences
import app.preference.PreferenceFactory
import com.quaranix.messenger.android.io.model.receive.BackendVersion

class FeatureManager(
    val sharedPrefsStorage: SessionPreferences
) {

    /**
     * Engage also needs the home feature, i.e. notifications permission and a backend of 28.1 or
     * later.
     */
    fun isEngageEnabled() = sharedPrefsStorage.isEngageEnabled && isHomeFeatureSupported
    fun isWidgetLayoutEnabled() = sharedPrefsStorage.isEngageWidgetLayoutEnabled()

    /**
     * Likes and comments of articles show in the app's own sheet, so the article pages hide theirs.
     */
    fun hideSocialFeatures(): Boolean = true

    /**
     * This build is the engage flavor, not the plain messenger.
     */
    fun isMessengerFlavor(): Boolean = false

    /**
     * Comments are written in the app's own comment sheet (the file details screen shows it), not
     * on the web page.
     */
    fun canUseTipTap(): Boolean = true

    /**
     * The onboarding screens are always offered; no stored switch turns them off (MainRouter opens
     * them whenever nobody is signed in).
     */
    val onboardingEnabled: Boolean
        get() = true

    // region modules the global permissions switch on
    fun isPagesEnabled(): Boolean = sharedPrefsStorage.hasPagesPermission()

    /** Communities are the workspaces. */
    fun isCommunitiesEnabled(): Boolean = hasWorkspacesPermission

    fun isWorkspacesEnabled(): Boolean = hasWorkspacesPermission

    fun isTimelineEnabled(): Boolean = hasPersonalTimeline

    /** New items are fetched on pull-to-refresh wherever the personal timeline is on. */
    fun isNewTimelineItemsEnabled(): Boolean = isTimelineEnabled()

    /** Wikis are apps of pages and workspaces. */
    fun isWikiEnabled(): Boolean = isPagesEnabled() || isWorkspacesEnabled()

    fun hasTimelineFeature(): Boolean = hasPersonalTimeline

    fun hasChatFeature(): Boolean = sharedPrefsStorage.hasMessagingPermission()

    fun hasChannelsFeature(): Boolean = sharedPrefsStorage.hasMessagingPermission()

    fun hasContactsFeature(): Boolean = sharedPrefsStorage.hasColleagueListPermission()

    /** Subscribing to items means getting their notifications, so it needs that permission. */
    fun areSubscriptionsEnabled(): Boolean = sharedPrefsStorage.hasNotificationsPermission()
    // endregion
    val isNewsAvailable: Boolean
        get() = sharedPrefsStorage.backendVersion.isNewsSupported(sharedPrefsStorage.hasPagesPermission())


    fun hasPages(): Boolean {
        return sharedPrefsStorage.hasPagesPermission()
    }

    /**
     * Matches the full domain against the production host and all staging hosts; testPattern is
     * not part of this check.
     */
    val isCorporateHost: Boolean get() = matchesAnyHostPattern(corporatePattern)
    val isAnalyticsAvailable: Boolean get() = sharedPrefsStorage.isCoyoAnalyticsLicenseAvailable()

    /**
     * Reading and reach tracking runs only where the analytics licence is available.
     */
    fun isTrackingEnabled(): Boolean = isAnalyticsAvailable

    /** The account's features: the global permissions stored for the session (FOLLOW_PAGE and so on). */
    val accountFeatures: AccountFeatures get() = AccountFeatures(sharedPrefsStorage.globalPermissions)
    /** The same account features, under the name the timeline header reads. */
    val features: AccountFeatures get() = accountFeatures

    /** Pinning and muting act on the chat channels, so they come with the messaging permission. */
    fun isChannelPinningEnabled(): Boolean = hasChannelsFeature()

    fun isChannelMutingEnabled(): Boolean = hasChannelsFeature()

    /** This build has no calls or meetings from a channel. */
    fun isCallingEnabled(): Boolean = false

    fun isMeetingEnabled(): Boolean = false

    /** The voice messaging switch that PermissionManager stores from the features call. */
    val engageVoiceMessaging: PreferenceFactory.Preference<Boolean>
        get() = sharedPrefsStorage.prefs.getBoolean("engage_voice_message_enabled", false)
    val isLandingPagesEnabled: Boolean
        get() =
            sharedPrefsStorage.prefs.getBoolean("engage_home_pages_permission_enabled", false)
                .get() && sharedPrefsStorage.globalPermissions.contains("ACCESS_LANDING_PAGES") && sharedPrefsStorage.globalPermissions.contains(
                "ENGAGE_HOMEPAGES_ENABLED"
            )

    val isEngageCorporateHost: Boolean
        get() = sharedPrefsStorage.isEngageEnabled && isCorporateHost

    val isBackendVersionSupported: Boolean
        get() = sharedPrefsStorage.backendVersion.isFeatureVersion

    val isHomeFeatureSupported: Boolean
        get() = sharedPrefsStorage.hasNotificationsPermission() && sharedPrefsStorage.backendVersion.isHomeFeatureBackend

    val isBackendAtLeast20: Boolean
        get() {
            val backendVersion = sharedPrefsStorage.backendVersion
            // A missing version counts as unsupported.
            return backendVersion != null && backendVersion.major >= 20
        }

    val hasPersonalTimeline: Boolean
        get() = sharedPrefsStorage.globalPermissions.contains("ACCESS_PERSONAL_TIMELINE") && sharedPrefsStorage.globalPermissions.contains(
            "ENGAGE_TIMELINE_ENABLED"
        )
    val hasWorkspacesPermission: Boolean
        get() = sharedPrefsStorage.globalPermissions.contains("ACCESS_WORKSPACES")

    val isAnyFeatureEnabled: Boolean
        get() = sharedPrefsStorage.hasMessagingPermission() || isNewsAvailable || sharedPrefsStorage.isEngageEnabled || hasPersonalTimeline || hasWorkspacesPermission

    private fun matchesAnyHostPattern(patterns: List<Regex>): Boolean {
        for (pattern in patterns) {
            if (pattern.matches(sharedPrefsStorage.domain)) {
                return true
            }
        }

        return false
    }

    private fun BackendVersion?.isNewsSupported(hasPagesPermission: Boolean): Boolean {
        if (this == null) return false
        // Minor and patch are checked together, so 14.5.0 fails while 14.6.0 passes; from 17
        // upward every version counts.
        val isNewsBackend = major == 14 && minor >= 5 && patch >= 1
                || major == 14 && minor >= 6
                || major == 16 && minor >= 0 && patch >= 1
                || major == 16 && minor >= 1
                || major in 17..Int.MAX_VALUE
        // Without a news backend the pages permission does not matter.
        if (!isNewsBackend) return false
        // Newer backends additionally require the news permission
        val checksNewsPermission = major == 14 && minor >= 11
                || major == 18 && minor >= 4
                || major in 19..Int.MAX_VALUE
        // Backends from 14.11, 18.4 or 19 onward also need ACCESS_NEWS; the pages permission is
        // needed in every case.
        return if (checksNewsPermission) {
            hasPagesPermission && sharedPrefsStorage.globalPermissions.contains("ACCESS_NEWS")
        } else {
            hasPagesPermission
        }
    }

    private val BackendVersion?.isHomeFeatureBackend: Boolean
        get() {
            if (this == null) return false
            // For example, 28.0 returns false, while 28.1 and 29.0 return true.
            if (major >= 29) return true
            if (major == 28 && minor >= 1) return true
            return false
        }

    private val BackendVersion?.isFeatureVersion: Boolean
        get() {
            if (this == null) return false
            // For example, 20.3.3 fails, while 20.3.4, 20.4.0 and 18.9 pass; 19.x fails.
            return major == 18 && minor >= 9
                    || major == 20 && minor == 3 && patch >= 4
                    || major == 20 && minor >= 4
                    || major in 21..Int.MAX_VALUE
        }

    companion object {
        /** Staging servers. */
        private val stagingPattern = listOf(
            Regex(".*\\.devbox\\.example"),
            Regex("tenant-a\\.testbed\\.example"),
            Regex("android-ui-tests\\.testbed\\.example"),
            Regex("mobile\\.testbed\\.example"),
            Regex("next\\.testbed\\.example"),
            Regex("xxl\\.testbed\\.example")
        )

        val testPattern = listOf(
            Regex("intranet.customer-one.example"),
            Regex("portal.customer-two\\.example"),
            Regex("node0\\.hosted\\.example"),
            Regex("mobiletest\\.hosted\\.example")
        )

        /** The corporate server plus all staging servers. */
        val corporatePattern = mutableListOf(Regex("core\\.hosted\\.example")).apply {
            addAll(
                stagingPattern
            )
        }.toList()
    }
}
