/*
 * Declares fixed filter identifiers; @Keep stops shrinkers from removing or renaming them.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

@Keep
enum class FilterDefaultIds {
    ALL,
    NA
}
