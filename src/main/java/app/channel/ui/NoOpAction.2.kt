package app.channel.ui

/**
 * Shared callback for places that need an action but must do nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
