package app.sync

import com.quaranix.messenger.android.io.network.SortDirection
import app.core.EnumValueMapper

/**
 * Looks sort directions up by their string form through the given map.
 */
class DirectionKeyedMap(map: Map<String, SortDirection>) : EnumValueMapper<SortDirection, String>(map)
