package messages

/**
 * The value a MessageArgs carries when it has neither a message string, format arguments nor a
 * builder.
 */
enum class MessageValue {
    DEFAULT
}
