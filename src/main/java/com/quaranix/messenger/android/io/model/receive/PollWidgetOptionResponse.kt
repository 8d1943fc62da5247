/*
 * Models a poll option as an integer id with answer text. toPollAnswer turns the id into a string
 * optionId and attaches the given widget id.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.model.PollAnswer

@Keep
@JsonClass(generateAdapter = true)
data class PollWidgetOptionResponse(
  val id: Int,
  val answer: String
) {
  fun toPollAnswer(widgetId: String) = PollAnswer(
      optionId = id.toString(),
      widgetId = widgetId,
      answer = answer,
      0,
      false,
      null
  )
}
