/*
 * Callback that does nothing when invoked; one shared instance.
 */
package app.channel.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
