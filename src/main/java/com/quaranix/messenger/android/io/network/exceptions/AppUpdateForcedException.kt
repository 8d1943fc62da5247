package com.quaranix.messenger.android.io.network.exceptions

import java.io.IOException

/**
 * The backend answered 400 MESSENGER_VERSION_OUTDATED: this app version must be updated. An
 * IOException, as it is thrown inside OkHttp interceptors.
 */
class AppUpdateForcedException : IOException()
