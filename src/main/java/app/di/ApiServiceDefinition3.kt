/*
 * Builds an ApiHolder around the CoyoApiInterface that the given Koin scope resolves.
 */
package app.di

import app.repository.ApiHolder
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun ApiServiceDefinition3(scope: Scope, params: ParametersHolder): ApiHolder {
    val c = scope.get<CoyoApiInterface>()
    return ApiHolder(c)
}
