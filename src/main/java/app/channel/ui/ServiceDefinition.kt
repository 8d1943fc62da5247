/*
 * Koin definition that returns a new ContactSummaryFormatter on each call, ignoring scope and
 * parameters.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
val ServiceDefinition: (Scope, ParametersHolder) -> ContactSummaryFormatter = { _, _ ->
    ContactSummaryFormatter()
}
