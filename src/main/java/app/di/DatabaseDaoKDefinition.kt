/*
 * Koin definition that returns the attachmentDao of the CoyoDatabase resolved from the scope; the
 * parameters are ignored.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.AttachmentDao

object DatabaseDaoKDefinition : Lambda<AttachmentDao>(2), Function2<Scope, ParametersHolder, AttachmentDao> {
    override fun invoke(scope2: Scope, param: ParametersHolder): AttachmentDao = scope2.get<CoyoDatabase>().attachmentDao
}
