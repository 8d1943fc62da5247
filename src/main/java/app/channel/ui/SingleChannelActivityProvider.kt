package app.channel.ui

import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import app.di.resolveInScope
import org.koin.core.scope.Scope

internal object SingleChannelActivityProvider : Function2<Scope, jk.a_2, LifecycleOwner> {
    override fun invoke(p1: Scope, p2: jk.a_2): LifecycleOwner {
        // The result must also be a LifecycleOwner, or this cast throws.
        return resolveInScope(p1, "\$this\$scoped", p2, "it", SingleChannelActivity::class.java, null, null) as LifecycleOwner
    }
}
