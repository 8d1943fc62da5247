package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseDaoKDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Exposes one DAO of the shared CoyoDatabase so consumers can resolve the DAO without the
     * whole database.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = resolveInScope(scope2, "\$this\$single", param, "it", CoyoDatabase::class.java, null, null).getMSecondDao()
}
