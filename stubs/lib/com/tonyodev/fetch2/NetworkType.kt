// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

enum class NetworkType(val value: Int) { GLOBAL_OFF(-1), ALL(0), WIFI_ONLY(1), UNMETERED(2) }
