/*
 * Maps each button style to its class string, with UNSUPPORTED as the catch-all value. @Keep keeps
 * the enum through code shrinking.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

/**
 * Button Types
 */
@Keep
enum class ButtonType(val btnClass: String) {
    BTN_SUCCESS("btn-success"),
    BTN_INFO("btn-info"),
    BTN_WARNING("btn-warning"),
    BTN_DANGER("btn-danger"),
    BTN_PRIMARY("btn-primary"),
    BTN_DEFAULT("btn-default"),
    UNSUPPORTED("unsupported");

    companion object {
    }
}
