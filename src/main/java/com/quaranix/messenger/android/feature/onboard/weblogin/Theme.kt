package com.quaranix.messenger.android.feature.onboard.weblogin

import androidx.annotation.Keep

/**
 * The tenant's web theme colours as the login page reports them, each as an ARGB colour int (the
 * page sends hex strings, which ColorAdapter turns into ints). A colour the page leaves out is 0.
 */
@Keep
data class Theme(
    val coyoNavbarColor: Int = 0,
    val navbarBorderColor: Int = 0,
    val primaryColor: Int = 0,
    val secondaryColor: Int = 0,
    val coyoNavbarTextColor: Int = 0,
    val coyoNavbarActiveColor: Int = 0,
    val primaryButtonColor: Int = 0,
    val primaryButtonBackground: Int = 0,
    val mainBackgroundColor: Int = 0,
    val textColor: Int = 0,
    val linkColor: Int = 0
)
