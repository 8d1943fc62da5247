/*
 * Supplies the Koin view-model owner: each call looks up the GroupChannelActivity in the given
 * scope and wraps it with ViewModelOwner.from.
 */
package app.channel.ui

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.scope.Scope

internal class GroupChannelViewModelLazy(private val scope: Scope) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        val store = scope.get<GroupChannelActivity>()

        return ViewModelOwner.from(store)
    }
}
