/*
 * Marks types that carry a Long updatedId.
 */
package app.sync

interface Updatable {
    val updatedId: Long
}
