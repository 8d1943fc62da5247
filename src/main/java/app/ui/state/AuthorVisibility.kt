/*
 * Three display choices: author with status, status only, or nothing.
 */
package app.ui.state

enum class AuthorVisibility {
    AuthorAndStatus, Status, None
}
