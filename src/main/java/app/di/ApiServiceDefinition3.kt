package app.di

import app.repository.ApiHolder
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Wraps the shared API interface.
 */
fun ApiServiceDefinition3(scope: Scope, params: a_2): ApiHolder {
    val c = scope.get<CoyoApiInterface>(CoyoApiInterface::class, null, null)
    return ApiHolder(c)
}
