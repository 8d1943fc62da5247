package app.core

/**
 * Looks up an enum constant by the value associated with it.
 */
interface EnumLookup<T: Enum<T>, in V> {
    /**
     * Implementations decide how unknown values are handled.
     */
    fun fromAssociatedValue(value: V): T
}
