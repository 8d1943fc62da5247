/*
 * Moshi adapter that lets JSON string-to-string objects bind to HashMap fields. It copies the
 * parsed map on read and returns it as is on write.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class StringHashMapAdapter {
    @FromJson
    fun hashMapFromJson(map: Map<String, String>): HashMap<String, String> {
        return HashMap(map)
    }

    @ToJson
    fun hashMapToJson(map: HashMap<String, String>): Map<String, String> {
        return map
    }
}
