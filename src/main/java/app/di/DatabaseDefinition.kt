package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Hands out the DAO, so the CoyoDatabase itself must be resolvable in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
            (scope.get(CoyoDatabase::class, null, null) as CoyoDatabase).getEFourthDao()
}
