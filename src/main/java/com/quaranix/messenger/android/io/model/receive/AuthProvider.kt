/*
 * Describes one login provider as parsed from JSON and builds its login URL; EMPTY gives a blank
 * instance with a shared empty map.
 */
package com.quaranix.messenger.android.io.model.receive

import android.content.Context

import androidx.annotation.Keep

import com.quaranix.esa.engage.android.R
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthProvider(
    val id: String,
    val name: String,
    val type: String,
    val active: Boolean,
    val slug: String,
    val autoLogin: Boolean,
    val extendedInfo: MutableMap<String, String>
) {

    /**
     * Fills the login_url string resource with domain as the first argument and slug as the
     * second.
     */
    fun toLoginUrl(context: Context, domain: String) = context.getString(R.string.login_url, domain, slug)

    companion object {
        val EMPTY = AuthProvider(
            "", """""", """""", false, """""", false, mutableMapOf()
        )
    }
}
