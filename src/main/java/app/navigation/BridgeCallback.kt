/*
 * Receives the NavigationEvents that the JavaScript bridge decodes from page messages.
 */
package app.navigation

interface BridgeCallback {
    fun onBridgeEvent(event: NavigationEvent)
}
