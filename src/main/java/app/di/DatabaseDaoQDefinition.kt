package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseDaoQDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Same pattern as the other DAO definitions; the cast narrows the resolved value to
     * CoyoDatabase before the getter is called.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = (resolveInScope(scope2, "\$this\$single", param, "it", CoyoDatabase::class.java, null, null) as CoyoDatabase).getEThirdDao()
}
