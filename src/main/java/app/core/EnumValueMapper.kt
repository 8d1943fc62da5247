package app.core

/**
 * Map based [EnumLookup] implementation that also maps enum constants back
 * to their associated values through a lazily built reverse map.
 */
open class EnumValueMapper<T: Enum<T>, V>(mapping: Map<V, T>) : EnumLookup<T, V> {
    protected val valueToEnumMap = mapping
    /**
     * Built on first reverse lookup; if two values map to one constant the later entry wins.
     */
    private val reverseMap = lazy { valueToEnumMap.entries.associate { entry -> entry.value to entry.key } }

    /**
     * Throws IllegalArgumentException for values absent from the mapping.
     */
    override fun fromAssociatedValue(value: V): T = requireNotNull(valueToEnumMap[value]) {
        "unknown associated enum value $value"
    }
    /**
     * Throws NullPointerException for constants that have no associated value.
     */
    fun toAssociatedValue(value: T): V = reverseMap.value[value]!!

}
