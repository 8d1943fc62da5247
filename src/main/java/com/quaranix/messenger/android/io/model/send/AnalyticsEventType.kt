/*
 * Kinds of entity that an analytics payload names through entityType.
 */
package com.quaranix.messenger.android.io.model.send

import androidx.annotation.Keep

@Keep
enum class AnalyticsEventType {
    TIMELINE_ITEM,
    BLOG_ARTICLE,
    WIKI_ARTICLE,
    PAGE,
    WORKSPACE
}
