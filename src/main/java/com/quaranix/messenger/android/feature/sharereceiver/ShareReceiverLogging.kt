package com.quaranix.messenger.android.feature.sharereceiver

import app.logging.Logger2

/** Logs at debug level that the calling screen got here, under the screen's class name. */
internal fun Any.logd(message: String = "") {
    Logger2.debug(javaClass.simpleName + " " + message)
}
