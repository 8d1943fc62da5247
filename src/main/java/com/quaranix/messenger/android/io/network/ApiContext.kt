package com.quaranix.messenger.android.io.network

/**
 * The API contexts, as the first path segment of a request: "web" for the session (CSRF) API,
 * "api" for the OAuth token API.
 */
@Suppress("EnumEntryName")
enum class ApiContext {
    web,
    api
}
