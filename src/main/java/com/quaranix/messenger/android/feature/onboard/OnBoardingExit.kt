/*
 * Names the destinations onboarding can leave for, alongside a NONE value.
 */
package com.quaranix.messenger.android.feature.onboard

enum class OnBoardingExit {
    NONE,
    PASSWORD_RESET,
    PRIVACY_POLICY,
    HOME,
    APP_UPDATE,
    PLAY_STORE
}
