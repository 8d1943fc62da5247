package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseIDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Hands out one DAO taken from the CoyoDatabase in the scope, so consumers depend only on the
     * DAO.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = resolveInScope(scope2, "\$this\$single", param, "it", CoyoDatabase::class.java, null, null).getFDao()
}
