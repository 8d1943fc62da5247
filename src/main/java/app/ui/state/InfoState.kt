/*
 * The info area either shows given text, is marked unavailable, or is hidden.
 */
package app.ui.state

sealed class InfoState {

    class InfoText(val infoText: String) : InfoState()

    object Unavailable : InfoState()

    object Hidden : InfoState()
}
