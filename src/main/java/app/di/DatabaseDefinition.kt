/*
 * Exposes the upload repository held by the persistent CoyoDatabase as its own Koin definition, so
 * consumers never touch the database.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.database.dao.AbstractUploadRepository

object DatabaseDefinition : Lambda<AbstractUploadRepository>(2), Function2<Scope, ParametersHolder, AbstractUploadRepository> {
    /**
     * The repository is read from the database each time; no new database is opened here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AbstractUploadRepository =
            (scope.get<CoyoDatabase>() as CoyoDatabase).uploadRepository
}
