/*
 * Moshi adapter between TargetTypeEnum and its string value.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class TargetTypeEnumAdapter {

    @FromJson
    fun fromJson(input: String?) = when (input) {
        // A missing or null target type reads as BLOG_ARTICLE.
        null -> TargetTypeEnum.BLOG_ARTICLE
        TargetTypeEnum.BLOG_ARTICLE.value,
        TargetTypeEnum.TIMELINE_ITEM.value,
        TargetTypeEnum.COMMENT.value,
        TargetTypeEnum.WIKI_ARTICLE.value,
        TargetTypeEnum.FILE.value -> {
            // The when already matched one of the listed values, so this lookup finds that
            // constant.
            TargetTypeEnum.values().first { it.value == input }
        }
        else -> {
            // Any other string stops the read with this exception.
            throw IllegalArgumentException("Unknown targetType")
        }

    }

    @ToJson
    fun toJson(targetTypeEnum: TargetTypeEnum) = targetTypeEnum.value
}
