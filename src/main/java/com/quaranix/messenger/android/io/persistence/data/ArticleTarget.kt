/*
 * Pairs an optional name with optional ArticleParams; EMPTY is one shared instance with both
 * fields null.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleTarget(
  val name: String?,
  val params: ArticleParams?,
) {
  companion object {
    val EMPTY = ArticleTarget(null, null)
  }
}
