/*
 * Converts colors for Moshi between hex strings and packed ARGB ints. Reading uses
 * Color.parseColor, and writing emits lowercase #AARRGGBB.
 */
package com.quaranix.messenger.android.feature.onboard.weblogin

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorAdapter {
    @FromJson
    fun fromJson(hexColor: String): Int = Color.parseColor(hexColor)

    @ToJson
    fun toJson(rgb: Int): String {
        val a = Color.alpha(rgb)
        val b = Color.blue(rgb)
        val g = Color.green(rgb)
        val r = Color.red(rgb)

        // Channels are written in the order alpha, red, green, blue.
        return "#${toHexPair(a)}${toHexPair(r)}${toHexPair(g)}${toHexPair(b)}"
    }

    /**
     * Pads the value with two leading zeros and keeps the last two characters, so 10 gives "0a"
     * and 255 gives "ff".
     */
    fun toHexPair(i: Int): String = "00${Integer.toHexString(i)}".let {
        it.substring(it.length - 2, it.length)
    }
}
