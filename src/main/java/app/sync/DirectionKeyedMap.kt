package app.sync

import com.quaranix.messenger.android.io.network.SortDirection
import app.core.EnumValueMapper

/**
 * Maps each sort direction to its string form through the given map.
 */
class DirectionKeyedMap(map: Map<SortDirection, String>) : EnumValueMapper<SortDirection, String>(map)
