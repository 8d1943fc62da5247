/*
 * Lists the statuses that ErrorResponse carries in errorStatus. Each value string equals its
 * constant name, and the value parameter is not stored as a property.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

@Keep
enum class ErrorStatus(value: String) {
    ERROR(value = "ERROR"),
    INVALID_ARGUMENTS(value = "INVALID_ARGUMENTS"),
    PASSWORD_OLD_WRONG(value = "PASSWORD_OLD_WRONG"),
    MESSENGER_VERSION_OUTDATED(value = "MESSENGER_VERSION_OUTDATED"),
    DUPLICATE_CHAT_MESSAGE(value = "DUPLICATE_CHAT_MESSAGE"),
    SOME_ERROR(value = "SOME_ERROR"),
    FIELD_INVALID_VALUE(value = "FIELD_INVALID_VALUE"),
}
