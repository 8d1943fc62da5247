package com.quaranix.messenger.android.feature.search

/**
 * Group a search filter is listed under; each group gets one header in the filters list.
 */
enum class SearchFilterGroup {
    CATEGORIES
}
