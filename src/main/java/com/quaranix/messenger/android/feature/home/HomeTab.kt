/*
 * Maps each of the five home tabs to the id of its bottom-navigation item through resourceId.
 */
package com.quaranix.messenger.android.feature.home

import com.quaranix.esa.engage.android.R

enum class HomeTab(val resourceId: Int) {
    FEEDS(R.id.homeBottomNavigationFeeds),
    CHANNELS(R.id.homeBottomNavigationChannels),
    GLOBAL_SEARCH(R.id.homeBottomNavigationGlobalSearch),
    CONTACTS(R.id.homeBottomNavigationColleagues),
    MORE(R.id.homeBottomNavigationMore)
}
