/*
 * Holds one search filter option: timestamps, a name, a mutable selected flag and its group, which
 * defaults to CATEGORIES.
 */
package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.Keep
import com.quaranix.messenger.android.feature.search.SearchFilterGroup

@Keep
data class SearchFilter(
  val id: String,
  val created: Long = 0,
  val modified: Long = 0,
  val name: String,
  var selected: Boolean = false,
  val group: SearchFilterGroup = SearchFilterGroup.CATEGORIES
)
