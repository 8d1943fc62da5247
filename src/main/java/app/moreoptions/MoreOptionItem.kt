/*
 * Shared contract for option targets, each of which exposes a string id that the option callbacks
 * receive.
 */
package app.moreoptions

interface MoreOptionItem {
    val id: String
}
