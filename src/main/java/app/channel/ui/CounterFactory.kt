/*
 * Koin definition that ignores its scope and parameters and builds a new ChatLayoutBuilder.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CounterFactory = { scope: Scope, parameters: ParametersHolder ->
  val layout = ChatLayoutBuilder()
  layout
}
