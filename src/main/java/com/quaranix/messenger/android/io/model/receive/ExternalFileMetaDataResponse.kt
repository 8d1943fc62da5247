/*
 * Holds one nullable link, decoded and encoded by the generated
 * ExternalFileMetaDataResponseJsonAdapter.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExternalFileMetaDataResponse (
    val webViewLink : String?
)
