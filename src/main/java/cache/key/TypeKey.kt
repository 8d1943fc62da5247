/*
 * A Koin qualifier keyed by a class, whose value is the name TypeNames gives that class, computed
 * once when the key is built.
 */
package cache.key

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

import reflection.TypeNames

/**
 * A [Qualifier] using a [KClass]
 */
data class TypeKey(val type: KClass<*>) : Qualifier {
  val key = TypeNames.nameOf(type)

  override val value: String
    get() = key

  override fun toString() = "q:'$key'"
}
