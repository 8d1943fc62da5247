/*
 * Koin definition that returns the channelDao property of the CoyoDatabase resolved from the
 * scope, so ChannelDao can be injected on its own while still coming from that database.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.persistence.dao.ChannelDao

class VersionDatabaseDefinition : Lambda<ChannelDao>(2), Function2<Scope, ParametersHolder, ChannelDao> {

    override fun invoke(scope: Scope, params: ParametersHolder): ChannelDao = scope.get<CoyoDatabase>().channelDao

    companion object {
        val instance = VersionDatabaseDefinition()
    }
}
