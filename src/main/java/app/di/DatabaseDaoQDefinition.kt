/*
 * Koin definition that hands out the memberDao of the scope's CoyoDatabase, so the DAO comes from
 * that database instance.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.MemberDao

object DatabaseDaoQDefinition : Lambda<MemberDao>(2), Function2<Scope, ParametersHolder, MemberDao> {
    override fun invoke(scope2: Scope, param: ParametersHolder): MemberDao = (scope2.get<CoyoDatabase>() as CoyoDatabase).memberDao
}
