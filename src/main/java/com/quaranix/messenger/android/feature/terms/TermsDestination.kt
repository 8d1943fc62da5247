/*
 * Lists three destinations: ACCEPT_TERMS, HOME and ONBOARDING.
 */
package com.quaranix.messenger.android.feature.terms

enum class TermsDestination {
    ACCEPT_TERMS,
    HOME,
    ONBOARDING
}
