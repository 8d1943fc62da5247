/*
 * Serializable request body that carries the chosen poll option id. optionId is a var, so an
 * instance can change after it is created.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class PollVotesSelectedAnswerRequest(
    var optionId: String
) : Serializable {

    companion object {
        private val EMPTY = PollVotesSelectedAnswerRequest("")
    }
}
