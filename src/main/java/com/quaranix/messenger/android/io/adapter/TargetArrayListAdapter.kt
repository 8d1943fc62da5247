/*
 * Moshi adapter that lets JSON arrays of Target bind to ArrayList fields. Reading copies the
 * parsed list; writing returns the same list as a List.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep

import com.quaranix.messenger.android.io.model.receive.Target
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Keep
class TargetArrayListAdapter {
    @FromJson
    fun arrayListFromJson(list: List<Target>): ArrayList<Target> {
        return ArrayList(list)
    }

    @ToJson
    fun arrayListToJson(list: ArrayList<Target>): List<Target> {
        return list
    }
}
