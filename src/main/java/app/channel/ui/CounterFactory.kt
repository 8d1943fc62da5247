package app.channel.ui

import parameter.ParametersHolder
import scope.Scope2

/**
 * Scope and parameters are unused, and each call returns a new ChatLayoutBuilder.
 */
val CounterFactory = { scope: Scope2, parameters: ParametersHolder ->
  val layout = ChatLayoutBuilder()
  layout
}
