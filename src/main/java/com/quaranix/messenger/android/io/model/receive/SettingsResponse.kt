/*
 * Holds server settings as strings and exposes them as Booleans; Moshi generates the JSON adapter,
 * and the defaults apply when a key is absent.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Locale

@Keep
@JsonClass(generateAdapter = true)
data class SettingsResponse(
    val pushNotificationsActive: String = "true",
    val termsRequired: String = "false",
    val phonePattern: String,
    val linkPattern: String,
    val emailPattern: String,
    val mobileAnalyticsActive: String? = "true",
    val mobileCrashReportActive: String? = "true"
) {
    /**
     * Only "true", in any case, counts, so null or text such as "yes" yields false.
     */
    val isMobileAnalyticsActive: Boolean
        get() = mobileAnalyticsActive?.lowercase(Locale.US) == "true"

    val isMobileCrashReportActive: Boolean
        get() = mobileCrashReportActive?.lowercase(Locale.US) == "true"

    /**
     * Inverted test: "FALSE" gives false, while any other text, such as "1", gives true.
     */
    val isPushNotificationsActive: Boolean
        get() = pushNotificationsActive.lowercase(Locale.US) != "false"

    val isTermsRequired: Boolean
        get() = termsRequired.lowercase(Locale.US) != "false"
}
