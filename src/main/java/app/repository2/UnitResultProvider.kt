/*
 * Singleton no-argument function that does nothing and returns Unit when invoked.
 */
package app.repository2

object UnitResultProvider : () -> Unit {
    override fun invoke() {
    }
}
