/*
 * Provides the DraftDao by reading the draftDao property of the CoyoDatabase resolved from the
 * scope, so resolution fails without a CoyoDatabase definition.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.DraftDao

object CoyoDatabaseDaoOneDefinition : Function2<Scope, ParametersHolder, DraftDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DraftDao {
        return scope.get<CoyoDatabase>().draftDao
        } }
