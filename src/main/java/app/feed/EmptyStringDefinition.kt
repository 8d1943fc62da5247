/*
 * Koin definition that ignores its scope and parameters and returns an empty string.
 */
package app.feed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyStringDefinition = { scope: Scope, parametersHolder: ParametersHolder -> "" }
