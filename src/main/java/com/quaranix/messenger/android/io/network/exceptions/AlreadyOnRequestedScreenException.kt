package com.quaranix.messenger.android.io.network.exceptions

/**
 * Thrown when a link points at the screen that is already showing.
 */
class AlreadyOnRequestedScreenException : Exception()
