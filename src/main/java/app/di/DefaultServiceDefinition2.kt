/*
 * Constructs an InputValidator without resolving anything from the Koin scope.
 */
package app.di

import app.validation.InputValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun DefaultServiceDefinition2(scope: Scope, params: ParametersHolder): InputValidator {
    return InputValidator()
}
