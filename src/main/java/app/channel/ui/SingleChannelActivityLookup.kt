package app.channel.ui

import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import app.di.resolveInScope
import org.koin.core.scope.Scope

internal object SingleChannelActivityLookup : Function2<Scope, jk.a_2, StringResultListener> {
    override fun invoke(p1: Scope, p2: jk.a_2): StringResultListener {
        // Throws at resolve time if the scoped activity is not a StringResultListener.
        return resolveInScope(p1, "\$this\$scoped", p2, "it", SingleChannelActivity::class.java, null, null) as StringResultListener
    }
}
