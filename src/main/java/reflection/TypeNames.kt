package reflection

import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * The name a type is known by as a qualifier: its full class name.
 */
object TypeNames {
    fun nameOf(type: KClass<*>): String = type.getFullName()
}
