/*
 * Two download states: succeeded, or not downloaded.
 */
package com.quaranix.messenger.android.feature.channel.details

enum class DownloadState {
    SUCCESS,
    NOT_DOWNLOADED
}
