package app.di

import app.validation.InputValidator
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Returns a new InputValidator on each call, with no dependencies resolved.
 */
fun DefaultServiceDefinition2(scope: Scope, params: a_2): InputValidator {
    return InputValidator()
}
