/*
 * Lists three processing outcomes: in progress, succeeded and failed.
 */
package com.quaranix.messenger.android.views

enum class ProcessingStatus {
    PROCESSING,
    SUCCESS,
    FAILED,
}
