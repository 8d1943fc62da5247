/*
 * Assembles a MyContactInteractor from six dependencies resolved in the Koin scope, including the
 * API interface, SessionPreferences, FeatureManager and FileTransferManager.
 */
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

fun RepositoryDefinition3(scope: Scope, params: ParametersHolder): MyContactInteractor {
    val c = scope.get<CoyoApiInterface>()
    val c2 = scope.get<SessionPreferences>()
    val c3 = scope.get<FeatureManager>()
    val c4 = scope.get<FileTransferManager>()
    val c5 = scope.get<SettingsDao>()
    val c6 = scope.get<ContactRepositoryBase>()
    // Arguments are positional, so this order must follow the MyContactInteractor constructor
    // parameter order.
    return MyContactInteractor(c, c2, c3, c4, c5, c6)
}
