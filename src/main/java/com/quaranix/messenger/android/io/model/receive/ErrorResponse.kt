/*
 * Error body with five nullable fields; omitted arguments default to a null status, empty strings
 * and a zero timestamp.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ErrorResponse(

    val errorStatus: ErrorStatus? = null,
    val requestUri: String? = "",
    val timestamp: Long? = 0,
    val message: String? = "",
    val httpStatusReasonPhrase: String? = ""
)
