package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.navigation2.FeatureManager
import app.persistence.dao.SettingsDao
import app.repository.MyContactInteractor
import app.sync.FileTransferManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves six dependencies and passes them positionally, so this order must follow the
 * MyContactInteractor constructor order.
 */
fun RepositoryDefinition3(scope: Scope, params: ParametersHolder): MyContactInteractor {
    val c = scope.get<CoyoApiInterface>(CoyoApiInterface::class, null, null)
    val c2 = scope.get<SessionPreferences>(SessionPreferences::class, null, null)
    val c3 = scope.get<FeatureManager>(FeatureManager::class, null, null)
    val c4 = scope.get<FileTransferManager>(FileTransferManager::class, null, null)
    val c5 = scope.get<SettingsDao>(SettingsDao::class, null, null)
    val c6 = scope.get<ContactRepositoryBase>(ContactRepositoryBase::class, null, null)
    return MyContactInteractor(c, c2, c3, c4, c5, c6)
}
