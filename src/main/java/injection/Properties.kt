package injection

import java.util.concurrent.ConcurrentHashMap

/**
 * Properties holder
 *
 */
data class Properties(val data: Map<String, Any> = ConcurrentHashMap())
