// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

enum class Error(val value: Int) {
    UNKNOWN(-1), NONE(0), FILE_NOT_CREATED(1), CONNECTION_TIMED_OUT(2), UNKNOWN_HOST(3), HTTP_NOT_FOUND(4),
    WRITE_PERMISSION_DENIED(5), NO_STORAGE_SPACE(6), NO_NETWORK_CONNECTION(7), EMPTY_RESPONSE_FROM_SERVER(8),
    REQUEST_NOT_SUCCESSFUL(11), UNKNOWN_IO_ERROR(12), FETCH_ALREADY_EXIST(14), DOWNLOAD_NOT_FOUND(15),
    REQUEST_ALREADY_EXIST(19)
}
