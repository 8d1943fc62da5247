/*
 * A single shared function object that takes nothing and does nothing when invoked.
 */
package app.channel.ui

object EmptyUnitSupplier : () -> Unit {
    override fun invoke() {}
}
