package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VersionDatabaseDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Exposes the version DAO from the CoyoDatabase in scope, so CoyoDatabase must be registered
     * first.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = scope.get<CoyoDatabase>().versionDao()

    companion object {
        val instance = VersionDatabaseDefinition()
    }
}
