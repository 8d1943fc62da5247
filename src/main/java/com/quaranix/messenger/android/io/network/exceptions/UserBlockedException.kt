/*
 * Carries the ForbiddenErrorResponse it is built with, so handlers can read it back.
 */
package com.quaranix.messenger.android.io.network.exceptions

import com.quaranix.messenger.android.io.model.receive.ForbiddenErrorResponse

class UserBlockedException(val forbiddenErrorResponse: ForbiddenErrorResponse) : RuntimeException()
