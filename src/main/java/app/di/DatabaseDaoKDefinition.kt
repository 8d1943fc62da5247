package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

object DatabaseDaoKDefinition : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    /**
     * Exposes one DAO of the shared CoyoDatabase so consumers can resolve the DAO without the
     * whole database.
     */
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = resolveInScope(scope2, "\$this\$single", param, "it", CoyoDatabase::class.java, null, null).getMSecondDao()
}
