package app.channel.ui

import app.feature.password.StringResultListener
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.scope.Scope

/**
 * Supplies the scoped GroupChannelActivity wherever a StringResultListener is requested.
 */
object GroupChannelStateResolver: (Scope, jk.a_2) -> StringResultListener {
    override fun invoke(scope: Scope, parameters: jk.a_2): StringResultListener {
        return scope.get<GroupChannelActivity>()
    }
}
