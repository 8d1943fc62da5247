package com.quaranix.messenger.android.io.network.exceptions

/**
 * Another user's profile is not accessible.
 */
class CantAccessOtherUserProfile : Exception()
