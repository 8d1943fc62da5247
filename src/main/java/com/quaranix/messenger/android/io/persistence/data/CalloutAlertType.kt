package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

/**
 * Style of a callout widget; alertClass is the class name the server sends for it.
 */
@Keep
enum class CalloutAlertType(val alertClass: String?) {
    ALERT_DANGER("alert-danger"),
    ALERT_INFO("alert-info"),
    ALERT_SUCCESS("alert-success"),
    ALERT_WARNING("alert-warning"),
    UNSUPPORTED(null),
}
