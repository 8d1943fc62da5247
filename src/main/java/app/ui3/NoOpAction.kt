/*
 * A shared callback that does nothing, for places that need an action but have none to run.
 */
package app.ui3

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
