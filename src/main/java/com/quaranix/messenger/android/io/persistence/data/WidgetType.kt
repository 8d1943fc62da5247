/*
 * Enumerates widget kinds, each paired with a lowercase typeName string spelled like the
 * constant's own name.
 */
package com.quaranix.messenger.android.io.persistence.data

enum class WidgetType(@JvmField val typeName: String) {
  TEASER("teaser"),

  BLOG("blog"),

  BLOGARTICLE("blogarticle"),

  WIKIARTICLE("wikiarticle"),

  WIKI("wiki"),

  TEXT("text"),

  HEADLINE("headline"),

  BOOKMARKING("bookmarking"),

  IMAGE("image"),

  VIDEO("video"),

  DIVIDER("divider"),

  CALLOUT("callout"),

  LATESTFILES("latestfiles"),

  BUTTON("button"),

  USERPROFILE("userprofile"),

  DOWNLOADS("downloads"),

  SINGLEFILE("singlefile"),

  MEDIA("media"),

  RTE("rte"),

  SUGGESTEDBLOGARTICLES("suggestedblogarticles"),

  POLL("poll"),

  UNSUPPORTED("unsupported")
}
