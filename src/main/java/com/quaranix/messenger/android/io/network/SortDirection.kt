/*
 * Ties each sort direction to a "field,ORDER" sort string, and the companion maps a string back to
 * its direction through an EnumValueMapper keyed by sortKey.
 */
package com.quaranix.messenger.android.io.network

import app.core.EnumLookup
import app.core.EnumValueMapper

/**
 * Describes the way entries are sorted regarding their updatedIds.
 */
enum class SortDirection(val sortKey: String) {
    FORWARD("updatedId,ASC"),
    BACKWARD("updatedId,DESC"),
    NO_DIRECTION("");

    companion object : EnumLookup<SortDirection, String> {
        private val lookup = EnumValueMapper(SortDirection.values().associateBy { direction -> direction.sortKey })
        override fun fromAssociatedValue(associatedValue: String): SortDirection {
            return lookup.fromAssociatedValue(associatedValue)
        }
    }
}
