/*
 * Holds the given resolvers as items under the SamConversionResolver type; construction asks
 * storageManager once for a nullable-value cache.
 */
package sam

import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

@Suppress("RedundantValueArgument")
internal class SamResolverSet(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {

    val items: Iterable<Any> = samWithReceiverResolvers

    init {
        storageManager.createCacheWithNullableValues<Any, Any>()
    }

}
