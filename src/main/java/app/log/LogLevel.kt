/*
 * Severity order, lowest first; level comparisons follow this declaration order.
 */
package app.log

enum class LogLevel {
    DEBUG, INFO, ERROR, NONE
}
