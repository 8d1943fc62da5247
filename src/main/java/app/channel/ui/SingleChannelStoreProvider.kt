/*
 * Supplies the ViewModelOwner for Koin view model lookups. It resolves the scope's
 * SingleChannelActivity on each call and uses it as the store owner.
 */
package app.channel.ui

import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.scope.Scope

class SingleChannelStoreProvider(private val scope: Scope) :
    () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(
            scope.get<SingleChannelActivity>(),
            null
        )
    }
}
