/*
 * Base type for list rows; each wraps one content value.
 */
package app.paging

abstract class ListItem<out S>() {
    abstract val content: S
}
