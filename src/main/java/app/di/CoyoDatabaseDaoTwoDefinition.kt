package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes the DAO from getXDao, typed as Any, so consumers must cast.
 */
object CoyoDatabaseDaoTwoDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return scope.get<CoyoDatabase>().getXDao()
        } }
