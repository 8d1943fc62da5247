package com.quaranix.messenger.android.io.network.exceptions

import java.io.IOException

/**
 * Thrown when all features are denied.
 */
class AllFeaturesDeniedException : IOException()
