package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.persistence.dao.TaskDao

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> TaskDao, used to provide the attachment DAO
 * of CoyoDatabase.
 */
val AttachmentDaoProvider: Function2<Scope, ParametersHolder, TaskDao> = { scope, _ ->
    scope.get<CoyoDatabase>().taskDao
}
