/*
 * Koin definition returning the pollDao of the CoyoDatabase the scope resolves; the parameters
 * holder goes unused.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.PollDao

object DatabaseIDefinition : Lambda<PollDao>(2), Function2<Scope, ParametersHolder, PollDao> {
    override fun invoke(scope2: Scope, param: ParametersHolder): PollDao = scope2.get<CoyoDatabase>().pollDao
}
