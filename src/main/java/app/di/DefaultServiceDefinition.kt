/*
 * Supplies a FileHelper built with no arguments; neither the scope nor the parameters are read.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.storage.FileHelper

internal object DefaultServiceDefinition : (Scope, ParametersHolder) -> FileHelper {

    override fun invoke(scope: Scope, params: ParametersHolder): FileHelper =
        FileHelper()
}
