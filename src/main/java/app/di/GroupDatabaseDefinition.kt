/*
 * Koin definition that returns the notificationDao of the CoyoDatabase resolved from the scope, so
 * every NotificationDao handed out here is tied to that same database instance.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.NotificationDao

class GroupDatabaseDefinition : Lambda<NotificationDao>(2), Function2<Scope, ParametersHolder, NotificationDao> {

    override fun invoke(scope: Scope, params: ParametersHolder): NotificationDao = scope.get<CoyoDatabase>().notificationDao

    companion object {
        val instance = GroupDatabaseDefinition()
    }
}
