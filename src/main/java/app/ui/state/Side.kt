/*
 * Picks one of two horizontal sides: left or right.
 */
package app.ui.state

enum class Side {
    LEFT, RIGHT
}
