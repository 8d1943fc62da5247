package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Response describing the permissions available on an app.
 */
@JsonClass(generateAdapter = true)
@Keep
class AppPermissionResponse(
    val createPost: Boolean? = false,
    val createArticle: Boolean? = false,
    val publishArticle: Boolean? = false,
    val manage: Boolean? = false,
)
