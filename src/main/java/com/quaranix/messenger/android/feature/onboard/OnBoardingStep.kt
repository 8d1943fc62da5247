/*
 * Names the onboarding stages, from welcome and domain through login to password reset.
 */
package com.quaranix.messenger.android.feature.onboard

enum class OnBoardingStep {
    WELCOME,
    DOMAIN,
    USERNAME_PASSWORD,
    ENFORCE_PASSWORD_CHANGE,
    WEB_LOGIN,
    AGREE_TOU,
    RESET_PASSWORD
}
