package app.logging

/** Logs the message at debug level through the app's logger. */
fun logThis(message: String) {
    Logger2.debug(message)
}
