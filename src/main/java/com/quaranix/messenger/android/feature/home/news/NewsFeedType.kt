package com.quaranix.messenger.android.feature.home.news

/**
 * Lists the kinds of news feed: four timelines, single-app and notifications.
 */
enum class NewsFeedType {
    PERSONAL_TIMELINE,
    PAGE_TIMELINE,
    USER_TIMELINE,
    COMMUNITY_TIMELINE,
    SINGLE_APP,
    NOTIFICATIONS
}
