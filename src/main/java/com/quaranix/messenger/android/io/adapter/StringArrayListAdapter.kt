/*
 * Moshi adapter that lets JSON string arrays bind to ArrayList fields. It copies the parsed list
 * on read and hands the list back unchanged on write.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class StringArrayListAdapter {
    @FromJson
    fun arrayListFromJson(list: List<String>): ArrayList<String> {
        return ArrayList(list)
    }

    @ToJson
    fun arrayListToJson(list: ArrayList<String>): List<String> {
        return list
    }
}
