package com.quaranix.messenger.android.io.network

import java.io.IOException

/**
 * A Retrofit response came back unsuccessful.
 */
object UnsuccessfulRequestException : IOException() {
    val instance: UnsuccessfulRequestException get() = this
}
