/*
 * Four headline size constants whose ordinals run from S to XL.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep

@Keep
enum class HeadlineTextSize {
    S,
    M,
    L,
    XL
}
