/*
 * A Koin qualifier that wraps a plain string and prints as that string.
 */
package cache.key

import org.koin.core.qualifier.Qualifier

data class StringKey(override val value: String) : Qualifier {

  override fun toString() = value
}
