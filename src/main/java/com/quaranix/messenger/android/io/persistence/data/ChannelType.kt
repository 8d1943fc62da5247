package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming the constants, which matters when they are looked up by name.
 */
@Keep
enum class ChannelType {
    SINGLE,
    GROUP
}
