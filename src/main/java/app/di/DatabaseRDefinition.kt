package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameters.ParametersHolder
import scope.Scope2

object DatabaseRDefinition : Lambda<Any?>(2), Function2<Scope2, ParametersHolder, Any?> {
    /**
     * Hands out one DAO taken from the CoyoDatabase in the scope, so consumers depend only on the
     * DAO.
     */
    override fun invoke(scope2: Scope2, param: ParametersHolder): Any? = resolveInScope(scope2, "\$this\$single", param, "it", CoyoDatabase::class.java, null, null).getGDao()
}
