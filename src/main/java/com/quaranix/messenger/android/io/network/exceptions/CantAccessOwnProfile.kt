package com.quaranix.messenger.android.io.network.exceptions

/**
 * The user's own profile is not accessible.
 */
class CantAccessOwnProfile : Exception()
