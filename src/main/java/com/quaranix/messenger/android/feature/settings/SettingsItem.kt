/*
 * Declares nine named constants for settings entries, with no fields or behaviour.
 */
package com.quaranix.messenger.android.feature.settings

enum class SettingsItem {
    SETTINGS,
    PROGRESS,
    LOGOUT,
    LEGAL_INFORMATION,
    TERMS_OF_USE,
    PRIVACY_POLICY,
    LICENSES,
    FEEDBACK,
    CONTENT_LANGUAGE
}
