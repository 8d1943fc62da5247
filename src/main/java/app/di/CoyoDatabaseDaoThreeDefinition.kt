/*
 * Provides the ContactDao by reading the contactDao property of the CoyoDatabase resolved from the
 * scope, so resolution fails without a CoyoDatabase definition.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.ContactDao

object CoyoDatabaseDaoThreeDefinition : Function2<Scope, ParametersHolder, ContactDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContactDao {
        return scope.get<CoyoDatabase>().contactDao
        } }
