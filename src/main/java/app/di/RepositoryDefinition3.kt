package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.navigation2.FeatureManager
import app.persistence.dao.SettingsDao
import app.repository.MyContactInteractor
import app.sync.AttachmentTransferManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import jk.a_2
import org.koin.core.scope.Scope

/**
 * Resolves six dependencies and passes them positionally, so this order must follow the
 * MyContactInteractor constructor order.
 */
fun RepositoryDefinition3(scope: Scope, params: a_2): MyContactInteractor {
    val c = scope.get<CoyoApiInterface>(CoyoApiInterface::class, null, null)
    val c2 = scope.get<SessionPreferences>(SessionPreferences::class, null, null)
    val c3 = scope.get<FeatureManager>(FeatureManager::class, null, null)
    val c4 = scope.get<AttachmentTransferManager>(AttachmentTransferManager::class, null, null)
    val c5 = scope.get<SettingsDao>(SettingsDao::class, null, null)
    val c6 = scope.get<ContactRepositoryBase>(ContactRepositoryBase::class, null, null)
    return MyContactInteractor(c, c2, c3, c4, c5, c6)
}
