package com.quaranix.messenger.android.feature.channel.details.group

/**
 * Loading progress of group details: in progress, finished, or not started.
 */
enum class LoadState {
    LOADING,
    DONE,
    NONE
}
