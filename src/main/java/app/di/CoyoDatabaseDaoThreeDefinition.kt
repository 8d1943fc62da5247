package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposes the DAO from getJSecondDao, typed as Any, so consumers must cast.
 */
object CoyoDatabaseDaoThreeDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return scope.get<CoyoDatabase>().getJSecondDao()
        } }
