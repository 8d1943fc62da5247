/*
 * A Moshi adapter that reads AttachmentStorage from its enum constant name and writes it back as
 * that name.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.logging.Logger2 as Logger

@Keep
class AttachmentStorageAdapter {
    @FromJson
    fun fromJson(input: String?): AttachmentStorage {
        // Null input skips this block. An unrecognized name makes valueOf throw; for example,
        // "FOO" is logged and becomes UNKNOWN.
        val storage: AttachmentStorage? = input?.let {
            try {
                AttachmentStorage.valueOf(it)
            } catch (e: Exception) {
                Logger.logError("Unknown attachment storage: $it")
                AttachmentStorage.UNKNOWN
            }
        }

        return storage ?: AttachmentStorage.UNKNOWN
    }

    @ToJson
    fun toJson(storage: AttachmentStorage?): String {
        // A null storage is written as the string "UNKNOWN".
        return storage?.name ?: AttachmentStorage.UNKNOWN.name
    }
}
