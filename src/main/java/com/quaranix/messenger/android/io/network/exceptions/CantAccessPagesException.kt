package com.quaranix.messenger.android.io.network.exceptions

/**
 * The pages module is not accessible for this user.
 */
class CantAccessPagesException : Exception()
