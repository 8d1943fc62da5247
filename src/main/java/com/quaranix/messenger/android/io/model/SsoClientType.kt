package com.quaranix.messenger.android.io.model

import androidx.annotation.Keep

/**
 * Single sign-on client type.
 */
@Keep
enum class SsoClientType {
    /**
     * Single sign-on client kinds. Renaming a constant changes its name() string.
     */
    WEB,
    ENGAGE,
}
