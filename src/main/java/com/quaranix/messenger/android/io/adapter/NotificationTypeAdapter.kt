/*
 * A Moshi adapter that delegates parsing, including null input, to NotificationType.fromString and
 * writes values using their toString output.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.model.NotificationType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class NotificationTypeAdapter {
    @FromJson
    fun fromJson(input: String?): NotificationType = NotificationType.fromString(input)

    @ToJson
    fun toJson(notificationType: NotificationType) = notificationType.toString()
}
