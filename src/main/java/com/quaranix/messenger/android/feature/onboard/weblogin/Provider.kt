package com.quaranix.messenger.android.feature.onboard.weblogin

import androidx.annotation.Keep

/**
 * A login provider as the web login page reports it: the URL its sign-in starts at.
 */
@Keep
data class Provider(
    val loginUrl: String
)
