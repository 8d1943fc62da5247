// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served: a small download queue over OkHttp.
package com.tonyodev.fetch2

enum class Priority(val value: Int) { LOW(-1), NORMAL(0), HIGH(1) }
