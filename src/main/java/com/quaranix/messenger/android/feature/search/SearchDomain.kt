package com.quaranix.messenger.android.feature.search

/**
 * What a search screen looks for; passed to SearchActivity as the Serializable extra
 * "searchDomain".
 */
enum class SearchDomain {
    COMMUNITY,
    PAGE
}
