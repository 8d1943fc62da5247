/*
 * Three nullable author strings; @JsonClass makes Moshi load NewsOriginalAuthorJsonAdapter for
 * this class.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NewsOriginalAuthor(val id: String?, val slug: String?, val displayName: String?)
