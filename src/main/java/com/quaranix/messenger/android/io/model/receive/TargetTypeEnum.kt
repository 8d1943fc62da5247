package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

/**
 * Type of the item a like, comment, report or share points at; value is the server's name for it
 * (TargetTypeEnumAdapter reads and writes it).
 */
@Keep
enum class TargetTypeEnum(val value: String) {
    BLOG_ARTICLE("blog-article"),
    TIMELINE_ITEM("timeline-item"),
    COMMENT("comment"),
    WIKI_ARTICLE("wiki-article"),
    FILE("file"),
    WIKI("wiki"),
}
