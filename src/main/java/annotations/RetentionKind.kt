package annotations

/**
 * Retention kinds of an annotation.
 */
enum class RetentionKind {
    /**
     * Ordinal order is RUNTIME, BINARY, SOURCE.
     */
    RUNTIME,
    BINARY,
    SOURCE
}
