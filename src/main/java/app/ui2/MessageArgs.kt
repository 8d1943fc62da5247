package app.ui2

import messages.MessageValue

/**
 * Arguments for showing a message
 */
open class MessageArgs {
    /**
     * Numeric message code
     */
    var code: Int = 0

    /**
     * Args to replace in formatted messages, the message string itself, a builder or the default value
     */
    val value: Any?

    constructor(
        code: Int,
        value: String?
    ) {
        this.code = code
        this.value = value
    }

    constructor(
        code: Int,
        vararg formatArgs: String
    ) {
        this.code = code
        value = formatArgs
    }

    // type 3 starts with an empty builder, any other type uses the default value
    constructor(type: Int) {
        // Only type 3 gets a mutable builder. Every other type keeps code at its initial 0 and
        // shares MessageValue.DEFAULT.
        if (type == 3) {
            code = 0
            value = StringBuilder()
        } else {
            value = MessageValue.DEFAULT
        }
    }

    /**
     * [value] as format arguments: the elements of a vararg array, no arguments for null, else
     * the single value.
     */
    fun formatArgs(): Array<out Any> = when (val v = value) {
        null -> emptyArray()
        is Array<*> -> v.filterNotNull().toTypedArray()
        else -> arrayOf(v)
    }
}
