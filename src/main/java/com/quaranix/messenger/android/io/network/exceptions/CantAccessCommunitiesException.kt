package com.quaranix.messenger.android.io.network.exceptions

/**
 * The communities module is not accessible for this user.
 */
class CantAccessCommunitiesException : Exception()
