/*
 * Provides the ProjectDao by reading the projectDao property of the CoyoDatabase resolved from the
 * scope, so resolution fails without a CoyoDatabase definition.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.ProjectDao

object CoyoDatabaseDaoTwoDefinition : Function2<Scope, ParametersHolder, ProjectDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProjectDao {
        return scope.get<CoyoDatabase>().projectDao
        } }
