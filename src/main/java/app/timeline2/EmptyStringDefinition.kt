/*
 * Koin definition that supplies an empty string, ignoring scope and parameters.
 */
package app.timeline2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun EmptyStringDefinition(scope: Scope, parametersHolder: ParametersHolder): String = ""
