package app.validation

/**
 * Collection of string validation functions
 */
class InputValidator {

    fun isLengthValid(input: CharSequence): Boolean {
        // Empty input and input longer than 255 characters are both rejected.
        return input.length in 1..255
    }
}
