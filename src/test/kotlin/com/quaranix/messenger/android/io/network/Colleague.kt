/*
 * Signs in a second user with the OAuth password grant when constructed and keeps the access token
 * for later calls. sendFile then uploads the bytes as a multipart form to the temporary upload
 * endpoint, takes the uid from the JSON reply, and posts a message that carries that uid as its
 * attachment. Every call sends the token as a Bearer header, so sendFile works only on an instance
 * whose sign-in went through. Replies are read with regular expressions, so a reply without the
 * expected field throws at the `!!`.
 */
package com.quaranix.messenger.android.io.network

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Another user's device over REST: uploads a file and sends it in a channel, as the server's API takes it. */
class Colleague(username: String, password: String, private val host: String = "acme.tenant.example") {
    /**
     * One client makes the token request and both requests of sendFile.
     */
    private val client = OkHttpClient()
    private val token: String

    init {
        val body = client.newCall(
            Request.Builder().url("https://$host/api/oauth/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build()
            ).build()
        ).execute().body!!.string()
        token = Regex("\"access_token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    fun sendFile(channelId: String, name: String, contentType: String, bytes: ByteArray) {
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("for", "86400")
            .addFormDataPart("file", name, bytes.toRequestBody(contentType.toMediaType()))
            .build()
        val uploaded = client.newCall(Request.Builder().url("https://$host/web/uploads/temp")
            .header("Authorization", "Bearer $token").post(upload).build()).execute().body!!.string()
        val uid = Regex("\"uid\":\"([^\"]+)\"").find(uploaded)!!.groupValues[1]
        // clientMessageId comes from System.nanoTime(), so each call sends a new id; the message
        // text is empty, so the post carries only the attachment.
        client.newCall(Request.Builder().url("https://$host/web/message-channels/$channelId/messages")
            .header("Authorization", "Bearer $token")
            .post(("{\"clientMessageId\":\"${System.nanoTime()}\",\"data\":{\"message\":\"\"}," +
                "\"attachments\":[{\"uid\":\"$uid\",\"contentType\":\"$contentType\",\"name\":\"$name\"}]}")
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
    }
}
