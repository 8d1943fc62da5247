package com.quaranix.messenger.android.feature.apps

import java.io.Serializable

/**
 * The app tabs of a feed pager. Each constant's name is its key upper-cased, so a key can be looked
 * up with valueOf(key.uppercase(Locale.US)).
 */
enum class AppTab(val key: String) : Serializable {
    TIMELINE("timeline"),
    BLOG("blog"),
    WIKI("wiki"),
    CONTENT("content"),
    HOMEPAGE("homepage"),
    NOTIFICATIONS("notifications"),
    NON_NATIVE_APPS("non_native_apps"),
    USER_PROFILE("user_profile"),
    COMMUNITY_INFO("community_info"),
    PAGE_INFO("page_info")
}
