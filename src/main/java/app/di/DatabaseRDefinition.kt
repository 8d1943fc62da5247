/*
 * Koin definition returning the eventDao of the CoyoDatabase the scope resolves; the parameters
 * holder goes unused.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.EventDao

object DatabaseRDefinition : Lambda<EventDao>(2), Function2<Scope, ParametersHolder, EventDao> {
    override fun invoke(scope2: Scope, param: ParametersHolder): EventDao = scope2.get<CoyoDatabase>().eventDao
}
