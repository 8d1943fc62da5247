/*
 * Declares a single update() operation with no parameters or result.
 */
package contactselect

interface Updatable {
  fun update()
}
