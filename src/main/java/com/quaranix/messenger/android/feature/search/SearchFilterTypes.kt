package com.quaranix.messenger.android.feature.search

/**
 * Filter type of a search domain, as the path segment of the filters request
 * (/web/{filter-type}/all).
 */
enum class SearchFilterTypes(val value: String) {
    COMMUNITY("community-categories"),
    PAGE("page-categories")
}
