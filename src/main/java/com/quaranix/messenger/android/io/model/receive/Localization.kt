package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The localization part of a push payload; the app reads nothing of it, it is only carried along.
 */
@Keep
@JsonClass(generateAdapter = true)
class Localization : Serializable
